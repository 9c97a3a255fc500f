package player.model

class DataCastingUiModel(
    val videoUrl: String,
    val singleVideoUrl: String,
    val title: String,
    val cover: String,
    val mediaType: String
) {
    /**
     * Equal only when all five stored strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataCastingUiModel) return false

        if (videoUrl != other.videoUrl) return false
        if (singleVideoUrl != other.singleVideoUrl) return false
        if (title != other.title) return false
        if (cover != other.cover) return false
        if (mediaType != other.mediaType) return false

        return true
    }

    override fun hashCode(): Int {
        // Steps by 31 per field as if eight fields were hashed: 961 is 31², skipping one empty
        // field; 29791 is 31³, skipping two.
        var result = videoUrl.hashCode()
        result = 31 * result + singleVideoUrl.hashCode()
        result = 31 * result + title.hashCode()
        // the always empty desc hashes to 0 and only adds a factor of 31
        result = 961 * result + cover.hashCode()
        // the always empty subtitleName and subtitleUrl hash to 0 and only add factors of 31
        result = 29791 * result + mediaType.hashCode()
        return result
    }

    override fun toString(): String {
        // desc, subtitleName and subtitleUrl print empty, matching the empty fields assumed in
        // hashCode.
        return "DataCastingUiModel(videoUrl=$videoUrl, singleVideoUrl=$singleVideoUrl, title=$title, desc=, cover=$cover, subtitleName=, subtitleUrl=, mediaType=$mediaType)"
    }


}
