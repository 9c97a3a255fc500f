/*
 * Turns a Uri into a File, or into null when the h_2.d check or the path checks reject it or its
 * scheme is neither null nor "file".
 */
package app.image.mapper

import android.net.Uri
import coil.request.j_2
import coil.util.h_2
import java.io.File
import kotlin.collections.C_2
import kotlin.text.t_2

class FileUriMapper:Mapper<Any, Any?>
{
	override fun map(data:Any, options:j_2):File?
	{
		val uri = data as Uri
		if(h_2.d(uri)) return null
		if(uri.scheme!=null && uri.scheme!="file") return null
		if(!t_2.H0(uri.path ?: "", '/') || C_2.z0(uri.pathSegments)==null) return null
		// A "file" Uri uses only its path, while a scheme-less Uri is passed to File as its whole
		// string.
		return if(uri.scheme=="file") uri.path?.let { File(it) } else File(uri.toString())
	}
}
