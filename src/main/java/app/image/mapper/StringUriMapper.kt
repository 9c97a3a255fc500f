/*
 * Parses a String input into a Uri; other inputs throw ClassCastException.
 */
package app.image.mapper

import android.net.Uri
import coil.request.j_2

class StringUriMapper: Mapper<Any, Any?>
{
	override fun map(data:Any, options: j_2):Any
	{
		return Uri.parse(data as String)
	}
}
