/*
 * Casts the input to p_2 and returns its i property unchanged.
 */
package app.image.mapper

import coil.request.j_2
import okhttp3.p_2

class SourceMapper : Mapper<Any, Any?>
{
	override fun map(data:Any, options: j_2):Any?
	{
		return (data as p_2).i
	}
}
