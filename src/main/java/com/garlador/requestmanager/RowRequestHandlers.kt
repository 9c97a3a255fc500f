/*
 * Gives each row kind a concrete handler whose type argument pins its item type, so a screen can
 * read a Pager of the right items or the StaticRow result without casts. The paged handlers all
 * inherit the same refresh, activate and cancel from PagedRequestHandler; the two static ones
 * inherit StaticRow's job handling. Because the base classes are sealed, any new handler must be
 * declared in this package and module.
 */
package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.garlador.model.media.AdDataModel
import com.garlador.model.media.BannerDataModel
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.ExclusiveContentDataModel
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.HighlightDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.LatestLiveMediaDataModel
import com.garlador.model.media.MediaChannelDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.PostGroupDataModel
import com.garlador.model.media.RecommendedResponseModel
import com.garlador.model.media.UserAnnouncementDataModel
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.utils.pagination.Pager
import kotlinx.coroutines.CoroutineScope

// Each row type fixes the item type of its paginator or request.

class MediaRowRequestHandler(pager: Pager<Int, MediaDataModel>) :
    RowRequestHandler.PagedRequestHandler<MediaDataModel>(pager)

/**
 * For periodic live rows, refreshDelay returns 60_000 ms whatever handler it is passed.
 */
class LatestLiveMediaRowRequestHandler(pager: Pager<Int, LatestLiveMediaDataModel>) :
    RowRequestHandler.PagedRequestHandler<LatestLiveMediaDataModel>(pager)

/**
 * refresh keeps the pager's current config, or PagingConfig(1, 20, 3, 3) when it has none, and
 * cancel invalidates the pager.
 */
class ExclusiveDubRowRequestHandler(pager: Pager<Int, ExclusiveDubDataModel>) :
    RowRequestHandler.PagedRequestHandler<ExclusiveDubDataModel>(pager)

class HighlightRowRequestHandler(pager: Pager<Int, HighlightDataModel>) :
    RowRequestHandler.PagedRequestHandler<HighlightDataModel>(pager)

class EpisodeRowRequestHandler(pager: Pager<Int, LatestEpisodeDataModel>) :
    RowRequestHandler.PagedRequestHandler<LatestEpisodeDataModel>(pager)

class BannerRowRequestHandler(pager: Pager<Int, BannerDataModel>) :
    RowRequestHandler.PagedRequestHandler<BannerDataModel>(pager)

class AdRowRequestHandler(pager: Pager<Int, AdDataModel>) :
    RowRequestHandler.PagedRequestHandler<AdDataModel>(pager)

class MediaChannelRowRequestHandler(pager: Pager<Int, MediaChannelDataModel>) :
    RowRequestHandler.PagedRequestHandler<MediaChannelDataModel>(pager)

class CastRowRequestHandler(pager: Pager<Int, CastDataModel>) :
    RowRequestHandler.PagedRequestHandler<CastDataModel>(pager)

class ExclusiveContentRowRequestHandler(pager: Pager<Int, ExclusiveContentDataModel>) :
    RowRequestHandler.PagedRequestHandler<ExclusiveContentDataModel>(pager)

/**
 * T is nullable, so a Success carrying null data clears items to null, while an Error leaves the
 * previous value and marks the row for a retry on activate.
 */
class RecommendedBriefMediaRowRequestHandler(
    scope: CoroutineScope,
    loader: suspend () -> APIResult<RecommendedResponseModel?>
) : RowRequestHandler.StaticRow<RecommendedResponseModel?>(scope, loader)

/**
 * Announcements follow the same StaticRow rules: isFirstLoaded turns true after the first request,
 * whatever its outcome.
 */
class UserAnnouncementRowRequestHandler(
    scope: CoroutineScope,
    loader: suspend () -> APIResult<UserAnnouncementDataModel?>
) : RowRequestHandler.StaticRow<UserAnnouncementDataModel?>(scope, loader)

class ContinuationMediasRowRequestHandler(pager: Pager<Int, ContinuationMediasDataModel>) :
    RowRequestHandler.PagedRequestHandler<ContinuationMediasDataModel>(pager)

class PostGroupRowRequestHandler(pager: Pager<Int, PostGroupDataModel>) :
    RowRequestHandler.PagedRequestHandler<PostGroupDataModel>(pager)
