/*
 * Reads two typed Parcelable extras from a Bundle and returns each as Object, so callers must
 * cast.
 */
package com.lanlania.garlador.mobile.fragments.media_question;

public final class MediaQuestionBundleReader {
    /**
     * Bundle.getParcelable returns null when the key is absent or holds another type.
     */
    public static Object getQuestionDetail(android.os.Bundle bundle) {
        return bundle.getParcelable("MediaInteractionKey", com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel.class);
    }

    public static Object getAuthStatus(android.os.Bundle bundle) {
        return bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", com.google.android.gms.common.api.Status.class);
    }
}
