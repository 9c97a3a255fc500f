/*
 * Lists the four user actions that the next-episode card reports to its caller.
 */
package nextepisode

sealed interface NextEpisodeAction {
    data object Close : NextEpisodeAction

    data object LikeClick : NextEpisodeAction

    data object DisLikeClick : NextEpisodeAction

    data object NextEpisode : NextEpisodeAction
}
