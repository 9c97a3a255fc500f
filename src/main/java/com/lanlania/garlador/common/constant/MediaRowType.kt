/*
 * Gives each media row kind a fixed integer code in type, so the code does not depend on
 * declaration order.
 */
package com.lanlania.garlador.common.constant

enum class MediaRowType(val type: Int) {
    /**
     * -1 keeps Unknown apart from the non-negative codes of every other entry.
     */
    Unknown(-1),
    Advertisement(0),
    Latest(1),
    Announcement(2),
    Favorite(3),
    Continuation(4),
    ExclusiveDubs(5),
    Reminder(6),
    PostGroup(7),
    CategoryGroup(8),
    BannerGroup(9),
    CategoryTag(10),
    UserAnnouncement(11),
    LatestEpisods(12),
    LatestMovies(13),
    LatestSeries(14),
    MostPopular(15),
    UnknownDatePublishGroup(16),
    StarGroup(17),
    UserLatestSeries(18),

    RecommendedMediaForUser(19),
    ExclusiveContent(20),
    CategoryGroupLatestSeries(21),
    RecommendedMediasToMediaForUser(22),
    LatestLivePost(23),
    LivePlaying(24),
    LivePostGroup(25),
    /**
     * These codes jump to 171 and 172 though declared between 25 and 26, so ordinal and type
     * differ.
     */
    RecommendedKidMediaForUser(171),
    RecommendedKidMediasToMediaForUser(172),
    LikedList(26),
    Channel(27),
    WatchHistory(28),
    Playlist(29),
    MovieCategoryGroup(30),
    SeriesCategoryGroup(31),
    Slider(32),
    Highlight(33)
}
