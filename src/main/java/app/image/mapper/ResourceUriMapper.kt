package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2
import kotlin.text.t_2

class ResourceUriMapper:Mapper<Any, Any?>
{
	override fun map(data:Any, options: j_2):Uri?
	{
		val uri = data as Uri
		val authority = uri.authority
		return if(uri.scheme==ContentResolver.SCHEME_ANDROID_RESOURCE && authority!=null && !t_2.w0(authority) && uri.pathSegments.size == 2)
		{
			val packageName = uri.authority ?: ""
			val resources = options.a.packageManager.getResourcesForApplication(packageName)
			val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
			// An id of 0 raises IllegalStateException rather than returning null.
			if(id==0) error("Invalid android.resource URI: $uri")
			Uri.parse(ANDROID_RESOURCE_PREFIX+packageName+'/'+id)
		}
		else null
	}

	companion object
	{
		private const val ANDROID_RESOURCE_PREFIX = "android.resource://"
	}
}
