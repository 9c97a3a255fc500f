/*
 * Builds each media-side repository once per Koin container, around a Retrofit service that api()
 * creates for the interface type the constructor expects.
 */
package com.garlador.repository.di

import com.garlador.repository.ad.AdRepository
import com.garlador.repository.ad.AdRepositoryImpl
import com.garlador.repository.categorygroup.CategoryGroupApi
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.categorygroup.CategoryGroupRepositoryImpl
import com.garlador.repository.interactional_media.InteractionalMediaRepository
import com.garlador.repository.interactional_media.InteractionalMediaRepositoryImpl
import com.garlador.repository.log.LogRepository
import com.garlador.repository.log.LogRepositoryImpl
import com.garlador.repository.media.MediaApi
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.media.MediaRepositoryImpl
import com.garlador.repository.postgroup.PostGroupApi
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.postgroup.PostGroupRepositoryImpl
import com.garlador.repository.push_notification.PushNotificationApi
import com.garlador.repository.push_notification.PushNotificationRepository
import com.garlador.repository.push_notification.PushNotificationRepositoryImpl
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.remote.ApiClient
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The media repositories (rows, sliders, details, category and post groups, push devices, media
 * questions, ads, ad logs), each
 * over its Retrofit service from the shared instance.
 */
val mediaModule = module {
    // api() takes its type argument from MediaRepositoryImpl's parameter type, so changing that
    // parameter changes which service interface Retrofit builds.
    single<MediaRepository> { MediaRepositoryImpl(api()) }
    single<CategoryGroupRepository> { CategoryGroupRepositoryImpl(api()) }
    single<PostGroupRepository> { PostGroupRepositoryImpl(api()) }
    // The only repository here that also needs GarladorPreferences, resolved from Koin alongside
    // its service.
    single<PushNotificationRepository> { PushNotificationRepositoryImpl(api(), get<GarladorPreferences>()) }
    single<InteractionalMediaRepository> { InteractionalMediaRepositoryImpl(api()) }
    // Ads and ad logs get services of their own, built through the same helper as the other
    // repositories.
    single<AdRepository> { AdRepositoryImpl(api()) }
    single<LogRepository> { LogRepositoryImpl(api()) }
}

/**
 * Reified T lets T::class.java reach Retrofit's create; each call resolves ValueHolder and
 * GarladorPreferences again and calls getBaseRetrofitInstance afresh, so one Retrofit instance is
 * shared only if that method caches it.
 */
private inline fun <reified T> Scope.api(): T =
    ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>()).create(T::class.java)
