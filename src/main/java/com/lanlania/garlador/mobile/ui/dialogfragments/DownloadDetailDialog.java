/*
 * Shows the state of one download, identified by a token passed in the arguments, and offers up to
 * two actions for it. Once the view is created, the item is loaded from the download manager and
 * the dialog registers itself as an event listener. refreshView then maps the item's status number
 * to texts, icons and tags on two clickable groups. A click reads the group's tag and either calls
 * the manager directly or starts one of two movie-info requests. The link path leads through
 * requestFiles to onFilesConfirmed, which starts a new download under the same token, and events
 * for other tokens are ignored.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.e_2;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.common.repository.api.callbacks.EpisodesCallbacks;
import com.lanlania.garlador.common.repository.api.requests.MovieInfoRequest;
import com.lanlania.garlador.fatdownloader.DownloadCallbacks;
import com.lanlania.garlador.fatdownloader.DownloadManager;
import com.lanlania.garlador.fatdownloader.starter.DownloadStarter;
import com.lanlania.garlador.fatdownloader.models.DownloadItem;
import com.lanlania.garlador.fatdownloader.models.DownloadItemResponse;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.helpers.DownloadPaths;
import com.lanlania.garlador.mobile.helpers.DownloadRequestBuilder;
import com.lanlania.garlador.mobile.helpers.JsonUtils;

import java.util.List;

/**
 * The dialog itself is the listener passed to requestFiles and the one registered with the manager
 * for download events; its own episode-callback methods are not the ones the two MovieInfoRequests
 * report to.
 */
public class DownloadDetailDialog extends DialogFragment implements EpisodesCallbacks.EpisodesCallback, DownloadStarter.DownloadStartListener, DownloadCallbacks.DownloadEventListener {

    private Unbinder unbinder;
    @BindView(R.id.banner) ImageView banner;
    @BindView(R.id.guideline6) Guideline guideline6;
    @BindView(R.id.divider_1) View divider1;
    @BindView(R.id.divider_2) View divider2;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.status) TextView status;
    @BindView(R.id.icon_1) ImageView icon1;
    @BindView(R.id.text_2) TextView text2;
    @BindView(R.id.text_1) TextView text1;
    @BindView(R.id.icon_2) ImageView icon2;
    @BindView(R.id.group_2) Group group2;
    @BindView(R.id.group_1) Group group1;
    @BindView(R.id.progressBar2) ProgressBar progressBar;

    /**
     * Set in onViewCreated from the TOKEN argument; every event handler compares the incoming
     * token against it, and the listener is registered only after it is set.
     */
    String token;
    /**
     * Request whose callback, on success, asks the download starter for the movie's files; used by
     * the TAG_RENEW_LINK action.
     */
    private MovieInfoRequest linkRenewer;
    DownloadManager downloadManager;
    /**
     * Request whose callback checks hasAccess and then either reloads the download item or
     * dismisses; used by the TAG_RENEW action.
     */
    private MovieInfoRequest renewalChecker;
    /**
     * Replaced when the item is loaded or the link is refreshed; otherwise the event handlers
     * change it in place before each refresh.
     */
    private DownloadItemResponse downloadItem;
    /**
     * Filled by the link-renewal callback and read in onFilesConfirmed to build the new download
     * request, so it has to be set before files are confirmed.
     */
    MovieInfoModel movieInfo;
    /**
     * Taken from the item's JSON in refreshView; both renewal requests send it, so they depend on
     * refreshView having run first.
     */
    private int postId;
    Context context;

    /**
     * The token goes into the arguments under TOKEN and is read back only in onViewCreated, so it
     * is kept along with the fragment's arguments.
     */
    public static DownloadDetailDialog newInstance(String token) {
        Bundle args = new Bundle();
        args.putString("TOKEN", token);
        DownloadDetailDialog fragment = new DownloadDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.WebViewAlertDialogTheme);

        // The context and manager captured here are used by the callbacks below; onViewCreated
        // fetches the manager again and dismisses the dialog if it is null.
        context = getContext();
        downloadManager = Garlador.getFatDownloader();

        // Callback for the rent renewal path: it clears the spinner shown by TAG_RENEW on every
        // outcome and reloads the item only when the returned info grants access.
        EpisodesCallbacks.EpisodesCallback accessChecker  = new EpisodesCallbacks.EpisodesCallback() {

            @Override
            public void onMovieInfoLoaded(MovieInfoModel movieInfo) {

                setLoading(false);
                if (movieInfo.hasAccess()) {
                    // The reload reports to DEFAULT_LISTENER rather than this dialog, so this call
                    // does not replace downloadItem here.
                    downloadManager.loadDownloadItem(token, DownloadRequestBuilder.DEFAULT_LISTENER);
                    return;
                }
                dismiss();
            }

            @Override
            public void onDismissRequested() {

                setLoading(false);
                dismiss();
            }


            @Override
            public void onRequestFailed(String token, int episodeId, int postId) {

                setLoading(false);
            }
        };

        // Callback for the link renewal path: on success it keeps the info for onFilesConfirmed
        // and asks the starter to resolve files into a directory derived from the post id, with
        // this dialog as listener.
        EpisodesCallbacks.EpisodesCallback fileRequestMethod = new EpisodesCallbacks.EpisodesCallback() {
            @Override
            public void onMovieInfoLoaded(MovieInfoModel movieInfo) {

                DownloadDetailDialog.this.movieInfo = movieInfo;
                downloadManager.getDownloadStarter().requestFiles(DownloadPaths.getDownloadPath(context, String.valueOf(movieInfo.getPostId())),
                        movieInfo.getMediaInfoModel().getFileFullName(), DownloadDetailDialog.this);
            }

            @Override
            public void onDismissRequested() {

                setLoading(false);
                dismiss();
            }

            @Override
            public void onRequestFailed(String token, int episodeId, int postId) {

                setLoading(false);
            }
        };


        // Both requests are built with a null third argument and differ only in the callback they
        // report to.
        linkRenewer = new MovieInfoRequest(context,
                fileRequestMethod, null);
        renewalChecker = new MovieInfoRequest(context, accessChecker,
                null);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_download_option, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings; after that the view
        // fields are null, which refreshView and setLoading check for.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        token = getArguments().getString("TOKEN");

        downloadManager = Garlador.getFatDownloader();
        if (downloadManager != null) {
            // onDownloadItemLoaded stores the item, registers the dialog for events and draws it;
            // without a manager there is nothing to show.
            downloadManager.loadDownloadItem(token, this::onDownloadItemLoaded);
        } else {
            dismiss();
        }
    }

    /**
     * Rebuilds the header from the item's JSON and sets up both action groups for the current
     * status. Example: status 2, set by onDownloadPaused, shows the paused text in blue, a resume
     * action tagged TAG_RESUME and a delete action tagged TAG_DELETE.
     */
    private void refreshView() {
        // title is null once the bindings are cleared, so events that arrive after the view is
        // destroyed do nothing.
        if (title == null) return;

        MovieInfoModel movie = JsonUtils.fromJson(downloadItem.getObjectString(), MovieInfoModel.class);
        postId = movie.getPostId();
        title.setText(movie.getName());
        e_2.b(context)
                .a(movie.getImageUrl())
                .a(banner);
        // Fixes which object the posted task reads, so a later setDownloadItem that replaces the
        // field does not change the item this pass draws; in-place status changes are still seen.
        final DownloadItemResponse current = downloadItem;

        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                // The switch runs in a task posted with no delay to the looper of the thread that
                // called refreshView, after the current message finishes. A status not listed here
                // changes nothing and leaves the previous texts and tags.
                switch (current.getStatus()) {
                    case 7:
                        // Status 7, set by onDownloadCancelled, closes the dialog.
                        dismiss();
                        break;
                    // Status 1, set by onDownloadCompleted, hides the second group and leaves only
                    // delete on the first.
                    case 1:
                        group1.setVisibility(View.VISIBLE);
                        group2.setVisibility(View.GONE);

                        setText(getString(R.string.download_completed), ContextCompat.getColor(context,
                                R.color.red), status);
                        setText(getString(R.string.remove_downloaded_media), ContextCompat.getDrawable(context,
                                R.drawable.ic_delete_icon), text1, icon1);

                        // The tag, not the label, decides what onViewClicked does.
                        group1.setTag("TAG_DELETE");
                        break;
                    // Statuses 5 and 9 both map the retry label to TAG_RESUME; they differ only in
                    // the status text.
                    case 5:
                        group1.setVisibility(View.VISIBLE);
                        group2.setVisibility(View.VISIBLE);

                        setText(getString(R.string.error_occured_while_downloading), ContextCompat.getColor(context,
                                R.color.red), status);
                        setText(getString(R.string.retry), ContextCompat.getDrawable(context,
                                R.drawable.ic_renew_icon), text1, icon1);
                        setText(getString(R.string.remove_downloaded_media), ContextCompat.getDrawable(context,
                                R.drawable.ic_delete_icon), text2, icon2);

                        group1.setTag("TAG_RESUME");
                        group2.setTag("TAG_DELETE");
                        break;
                    case 2:
                        group1.setVisibility(View.VISIBLE);
                        group2.setVisibility(View.VISIBLE);

                        setText(getString(R.string.paused), ContextCompat.getColor(context, R.color.blue), status);
                        setText(getString(R.string.resume), ContextCompat.getDrawable(context, R.drawable.ic_resume_icon), text1, icon1);
                        setText(getString(R.string.remove_downloaded_media), ContextCompat.getDrawable(context, R.drawable.ic_delete_icon), text2, icon2);

                        group1.setTag("TAG_RESUME");
                        group2.setTag("TAG_DELETE");
                        break;
                    case 3:
                        group1.setVisibility(View.VISIBLE);
                        group2.setVisibility(View.VISIBLE);

                        setText(getString(R.string.downloading), ContextCompat.getColor(context, R.color.blue), status);
                        setText(getString(R.string.pause_download), ContextCompat.getDrawable(context,
                                R.drawable.ic_pause_icon), text1, icon1);
                        setText(getString(R.string.remove_downloaded_media), ContextCompat.getDrawable(context,
                                R.drawable.ic_delete_icon), text2, icon2);

                        group1.setTag("TAG_PAUSE");
                        group2.setTag("TAG_DELETE");
                        break;
                    case 9:
                        group1.setVisibility(View.VISIBLE);
                        group2.setVisibility(View.VISIBLE);

                        setText(getString(R.string.no_space_available), ContextCompat.getColor(context, R.color.red), status);
                        setText(getString(R.string.retry), ContextCompat.getDrawable(context, R.drawable.ic_renew_icon), text1, icon1);
                        setText(getString(R.string.remove_downloaded_media), ContextCompat.getDrawable(context, R.drawable.ic_delete_icon), text2, icon2);

                        group1.setTag("TAG_RESUME");
                        group2.setTag("TAG_DELETE");
                        break;
                    // The TAG_RENEW action here starts the access check through renewalChecker.
                    case 6:
                        group1.setVisibility(View.VISIBLE);
                        group2.setVisibility(View.VISIBLE);

                        setText(getString(R.string.movie_rent_expired), ContextCompat.getColor(context, R.color.red), status);
                        setText(getString(R.string.renewal), ContextCompat.getDrawable(context, R.drawable.ic_renew_icon), text1, icon1);
                        setText(getString(R.string.remove_downloaded_media), ContextCompat.getDrawable(context, R.drawable.ic_delete_icon), text2, icon2);

                        group1.setTag("TAG_RENEW");
                        group2.setTag("TAG_DELETE");
                        break;
                    // Only the second group, the delete action, is visible here; the first group
                    // still gets the TAG_RENEW_LINK tag.
                    case 8:
                        group1.setVisibility(View.GONE);
                        group2.setVisibility(View.VISIBLE);

                        setText(getString(R.string.download_link_expired), ContextCompat.getColor(context, R.color.red), status);
                        setText(getString(R.string.renewal), ContextCompat.getDrawable(context, R.drawable.ic_renew_icon), text1, icon1);
                        setText(getString(R.string.remove_downloaded_media), ContextCompat.getDrawable(context, R.drawable.ic_delete_icon), text2, icon2);

                        group1.setTag("TAG_RENEW_LINK");
                        group2.setTag("TAG_DELETE");
                        break;

                }
            }
        }, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is dropped before the dialog's content is set, as requestFeature
        // requires.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Registers for events only once the item exists, so the handlers that dereference
     * downloadItem find it set.
     */
    private void onDownloadItemLoaded(DownloadItemResponse downloadItem) {

        this.downloadItem = downloadItem;
        downloadManager.addListener(this);
        refreshView();
    }

    private void setText(String text, Drawable icon, TextView textView, ImageView imageView) {
        textView.setText(text);
        imageView.setImageDrawable(icon);
    }

    private void setText(String text, int textColor, TextView textView) {
        textView.setText(text);
        textView.setTextColor(textColor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field. The listener is also removed in onDismiss, so
        // either path stops updates.
        unbinder.unbind();
        if (downloadManager != null) downloadManager.removeListener(this);
    }

    @Override
    public void onDownloadCompleted(String token) {
        // Sets the item to complete with progress 100 before redrawing, which reduces the view to
        // the single delete action.
        if (!this.token.equals(token)) return;

        downloadItem.setStatus(1);
        downloadItem.setProgress("100");
        refreshView();
    }

    @Override
    public void onStatusChanged(String token, int status, String statusText) {
        if (!this.token.equals(token)) return;

        downloadItem.setStatus(status);
        refreshView();
    }

    @Override
    public void onProgressUpdated(String token, int progress) {
        // Only refresh once when the item switches into the downloading state
        if (!this.token.equals(token) || 3 == (this.downloadItem.getStatus())) {
            return;
        }

        // Status 3 is the one refreshView draws as downloading; once it is set, the early return
        // above skips later updates, so the stored progress keeps this first value.
        this.downloadItem.setStatus(3);
        this.downloadItem.setProgress(String.valueOf(progress));
        // Running refreshView on the UI thread binds the Handler it creates to the main looper,
        // and the view writes happen there.
        getActivity().runOnUiThread(() -> {
            refreshView();
        });
    }

    @Override
    public void onDownloadPaused(String token) {
        if (!this.token.equals(token)) return;

        downloadItem.setStatus(2);
        refreshView();
    }

    @Override
    public void onDownloadCancelled(String token) {
        if (!this.token.equals(token)) return;

        downloadItem.setStatus(7);
        refreshView();
    }

    @Override
    public void onLinkRefresh(String token) {
        if (!this.token.equals(token)) return;

        // Fetches the item again and replaces the stored one through setDownloadItem rather than
        // editing it in place.
        downloadManager.loadDownloadItem(token, this::setDownloadItem);
    }

    private void setDownloadItem(DownloadItemResponse download) {
        downloadItem = download;
        refreshView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (downloadManager != null) downloadManager.removeListener(this);
    }

    /**
     * Pause, resume and delete go straight to the manager; the two renewal tags start a movie-info
     * request whose callback carries the flow on.
     */
    @OnClick({R.id.group_2, R.id.group_1})
    public void onViewClicked(View view) {
        switch ((String) view.getTag()) {
            case "TAG_PAUSE":
                downloadManager.pause(token);
                break;
            case "TAG_RESUME":
                downloadManager.resume(token);
                break;
            case "TAG_RENEW_LINK":
                requestRenewal(2);
                break;
            case "TAG_DELETE":
                downloadManager.delete(token);
                break;
            case "TAG_RENEW":
                // Only this path shows the spinner before the request; accessChecker clears it on
                // any outcome.
                setLoading(true);
                requestRenewal(1);
                break;
        }
    }

    /**
     * While busy, both groups stop taking clicks so no second action can start; the method returns
     * early when the bindings have been cleared.
     */
    private void setLoading(Boolean busy) {
        if (progressBar == null || group1 == null || group2 == null) return;

        if (busy) {
            progressBar.setVisibility(View.VISIBLE);
            group1.setClickable(false);
            group2.setClickable(false);
            return;
        }
        progressBar.setVisibility(View.GONE);
        group1.setClickable(true);
        group2.setClickable(true);
    }

    @Override
    public void onClosed() {

        // Any close reported by the manager closes this dialog as well.
        dismiss();
    }

    /**
     * These EpisodesCallback methods belong to the dialog itself; the two requests report to their
     * own callbacks instead.
     */
    @Override
    public void onMovieInfoLoaded(MovieInfoModel movieInfo) {

    }

    @Override
    public void onRequestFailed(String s, int i, int i1) {

    }

    @Override
    public void onDismissRequested() {

        dismiss();
    }

    /**
     * Reason 2 goes to the link renewer and reason 1 to the access check; any other value does
     * nothing.
     */
    private void requestRenewal(int reason) {
        if (reason == 2) {
            linkRenewer.request(postId);
        } else if (reason == 1) {
            renewalChecker.request(postId);
        }
    }

    /**
     * End of the link renewal path. movieInfo, set in fileRequestMethod, feeds the builder, and
     * the request is built before commit is called. The download restarts under this dialog's
     * token, so its events still pass the token check.
     */
    @Override
    public void onFilesConfirmed(List<String> filesUrls, String originUrl) {

        setLoading(false);
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(context, filesUrls, originUrl, movieInfo);
        DownloadItem downloadRequest = requestBuilder.build();
        requestBuilder.commit();
        downloadManager.startDownload(downloadRequest, token, null);
    }
}
