/*
 * Checks that an integer resource id exists in the Context's resources, then expresses it as an
 * android.resource Uri that names the app's own package.
 */
package app.image.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.j_2

class ResourceIdMapper: Mapper<Any, Any?>
{
	override fun map(data:Any, options: j_2):Uri?
	{
		val context = options.a
		val resId = (data as Number).toInt()
		try
		{
			// An unknown id throws NotFoundException, so the mapper returns null instead of
			// building a Uri.
			context.resources.getResourceEntryName(resId) ?: return null
		}
		catch (ignored:Resources.NotFoundException)
		{
			return null
		}

		return Uri.parse(ANDROID_RESOURCE_PREFIX + context.packageName + '/' + resId)
	}

	companion object
	{
		private const val ANDROID_RESOURCE_PREFIX = "android.resource://"
	}
}
