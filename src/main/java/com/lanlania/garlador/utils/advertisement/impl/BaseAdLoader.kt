package com.lanlania.garlador.utils.advertisement.impl

import com.lanlania.garlador.utils.advertisement.model.vmap.VmapData
import com.lanlania.garlador.utils.advertisement.parser.XmlParser

/**
 * Parses an ad response (a VMAP document, or a VAST document taken as one break at the start)
 * into an [AdResult].
 */
class BaseAdLoader(private val xmlParser: XmlParser) {

    suspend fun parse(xmlString: String): AdResult {
        var result: AdResult = AdResult.Error(-1, "nothing parsed")
        xmlParser.parseVmap(xmlString, object : XmlParser.ParseListener<VmapData> {
            override suspend fun onSuccess(data: VmapData?) {
                result = if (data != null) AdResult.Success(data) else AdResult.Error(101, "no VMAP or VAST element")
            }

            override suspend fun onError(type: Int, message: String?) {
                result = AdResult.Error(type, message)
            }
        })
        return result
    }
}
