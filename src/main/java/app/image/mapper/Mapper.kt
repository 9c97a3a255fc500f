/*
 * Contract for converting one input value into another, given j_2 options.
 */
package app.image.mapper

import coil.request.j_2

interface Mapper<T : Any?, V : Any?>
{
	fun map(data:T, options:j_2):V
}
