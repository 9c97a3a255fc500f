/*
 * Wraps a ByteArray input in a ByteBuffer that shares the same array.
 */
package app.image.mapper

import coil.request.j_2
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<Any, Any?>
{
	override fun map(data:Any, options:j_2):Any
	{
		return ByteBuffer.wrap(data as ByteArray)
	}
}
