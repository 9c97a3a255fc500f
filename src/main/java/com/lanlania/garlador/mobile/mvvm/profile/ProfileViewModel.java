/*
 * Holds the profile screen's state and talks to UserRepository: loadUserInfo,
 * loadSubscriptionInfo, changePassword and updateProfile each raise the loading flag, take one
 * repository result, pass it through two calls and subscribe a pair of small Function1 objects for
 * failure and success. Those objects forward to static handlers, which clear loading first and
 * then fill the string fields or fire events. Events typed Void carry a null value. The activity
 * observes loading, closeEvent and namesEvent. Failures share handleError, which picks
 * serviceUnavailableEvent or serverErrorEvent from an HTTP status.
 */
package com.lanlania.garlador.mobile.mvvm.profile;

import android.content.Context;

import b.b.u;

import c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lanlania.garlador.common.repository.preference.UserPreference;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.mvvm.BaseViewModel;
import com.lanlania.garlador.mobile.mvvm.ObservableData;
import com.lanlania.garlador.mobile.mvvm.data.UserRepository;
import com.lanlania.garlador.mobile.mvvm.data.remote.ChangePasswordRsp;
import com.lanlania.garlador.mobile.mvvm.data.remote.GeneralResponse;
import com.lanlania.garlador.mobile.mvvm.data.remote.SubscriptionInfoRsp;
import com.lanlania.garlador.mobile.mvvm.data.remote.UserInfoRsp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;

import retrofit2.HttpException;

public final class ProfileViewModel extends BaseViewModel {
   /**
    * Source of the four requests; each request method calls one of its methods.
    */
   private final UserRepository repository;
   /**
    * Fired by close; the activity answers by showing ChangePasswordFragment.
    */
   private final ObservableData<Void> closeEvent;
   private final ObservableData<Boolean> loading;
   private final ObservableData<String> firstName;
   /**
    * Fired only after handlePasswordChange has stored a new token.
    */
   private final ObservableData<Void> passwordChangedEvent;
   /**
    * Text form of the response's remaining-days value.
    */
   private final ObservableData<String> remainingDays;
   /**
    * Carries the current first and last names as a pair, set by emitNames.
    */
   private final ObservableData<g_2<String, String>> namesEvent;
   private final ObservableData<String> phone;
   private final ObservableData<String> lastName;
   private final ObservableData<String> endDate;
   private final ObservableData<String> email;
   /**
    * Fired when an update response reports success as TRUE.
    */
   private final ObservableData<Void> profileUpdatedEvent;
   /**
    * True once subscription data arrives, false when there is none.
    */
   private final ObservableData<Boolean> subscriptionVisible;
   private final ObservableData<String> startDate;

   public ProfileViewModel(UserRepository repository) {
      super();
      this.repository = repository;
      this.closeEvent = new ObservableData<>();
      this.namesEvent = new ObservableData<>();
      this.loading = new ObservableData<>();
      this.firstName = new ObservableData<>();
      this.lastName = new ObservableData<>();
      this.phone = new ObservableData<>();
      this.email = new ObservableData<>();
      this.subscriptionVisible = new ObservableData<>();
      this.startDate = new ObservableData<>();
      this.endDate = new ObservableData<>();
      this.remainingDays = new ObservableData<>();
      this.passwordChangedEvent = new ObservableData<>();
      this.profileUpdatedEvent = new ObservableData<>();
   }

   public final ObservableData<Void> getCloseEvent() {
      return this.closeEvent;
   }

   public final ObservableData<g_2<String, String>> getNamesEvent() {
      return this.namesEvent;
   }

   public final ObservableData<Boolean> getLoading() {
      return this.loading;
   }

   public final ObservableData<String> getFirstName() {
      return this.firstName;
   }

   public final ObservableData<String> getLastName() {
      return this.lastName;
   }

   public final ObservableData<String> getPhone() {
      return this.phone;
   }

   public final ObservableData<String> getEmail() {
      return this.email;
   }

   public final ObservableData<Boolean> getSubscriptionVisible() {
      return this.subscriptionVisible;
   }

   public final ObservableData<String> getStartDate() {
      return this.startDate;
   }

   public final ObservableData<String> getEndDate() {
      return this.endDate;
   }

   public final ObservableData<String> getRemainingDays() {
      return this.remainingDays;
   }

   public final ObservableData<Void> getPasswordChangedEvent() {
      return this.passwordChangedEvent;
   }

   public final ObservableData<Void> getProfileUpdatedEvent() {
      return this.profileUpdatedEvent;
   }

   public final void loadUserInfo() {
      // Set before the request so the progress bar shows while it runs; each handler sets it back
      // to false.
      this.loading.setValue(true);
      b.b.b.b_2 disposable = null;
      // The repository result passes through b(...) and then a(...), each null-checked, and is
      // subscribed with UserInfoError for a Throwable and UserInfoSuccess for a response; a null
      // at any step leaves disposable null.
      u single = this.repository.fetchUserInfo();
      if(single != null) {
         u scheduled = single.b(b.b.j.a_2.b());
         if(scheduled != null) {
            single = scheduled.a(b.b.a.b.a_2.a());
            if(single != null) {
               disposable = b.b.i.a_2.a((u)single, (Function1)(new ProfileViewModel.UserInfoError(this)), (Function1)(new ProfileViewModel.UserInfoSuccess(this)));
            }
         }
      }

      this.addDisposable(disposable);
   }

   public final void loadSubscriptionInfo() {
      this.loading.setValue(true);
      b.b.b.b_2 disposable = null;
      // Same sequence as loadUserInfo, with SubscriptionError, which also turns
      // NoSuchElementException into the no-subscription state.
      u single = this.repository.fetchSubscriptionInfo();
      if(single != null) {
         u scheduled = single.b(b.b.j.a_2.b());
         if(scheduled != null) {
            single = scheduled.a(b.b.a.b.a_2.a());
            if(single != null) {
               disposable = b.b.i.a_2.a((u)single, (Function1)(new ProfileViewModel.SubscriptionError(this)), (Function1)(new ProfileViewModel.SubscriptionSuccess(this)));
            }
         }
      }

      this.addDisposable(disposable);
   }

   public final void changePassword(String currentPass, String newPass) {
      this.loading.setValue(true);
      b.b.b.b_2 disposable = null;
      // Same sequence; both passwords are passed as given and a response goes to
      // handlePasswordChange.
      u single = this.repository.requestPasswordChange(currentPass, newPass);
      if(single != null) {
         u scheduled = single.b(b.b.j.a_2.b());
         if(scheduled != null) {
            single = scheduled.a(b.b.a.b.a_2.a());
            if(single != null) {
               disposable = b.b.i.a_2.a((u)single, (Function1)(new ProfileViewModel.ChangePasswordError(this)), (Function1)(new ProfileViewModel.ChangePasswordSuccess(this)));
            }
         }
      }

      this.addDisposable(disposable);
   }

   public final void updateProfile(String firstName, String lastName) {
      this.loading.setValue(true);
      b.b.b.b_2 disposable = null;
      // Same sequence for the name change; a response goes to handleProfileUpdate.
      u single = this.repository.requestProfileUpdate(firstName, lastName);
      if(single != null) {
         u scheduled = single.b(b.b.j.a_2.b());
         if(scheduled != null) {
            single = scheduled.a(b.b.a.b.a_2.a());
            if(single != null) {
               disposable = b.b.i.a_2.a((u)single, (Function1)(new ProfileViewModel.ProfileUpdateError(this)), (Function1)(new ProfileViewModel.ProfileUpdateSuccess(this)));
            }
         }
      }

      this.addDisposable(disposable);
   }

   public final void close() {
      this.closeEvent.setValue((Void)null);
   }

   public final void emitNames() {
      // Reads the names last set by handleUserInfo; String.valueOf turns an unset or null name
      // into the text "null", so the pair never holds null. Example: lastName never loaded gives
      // the pair (first, "null").
      this.namesEvent.setValue(new g_2<>(String.valueOf(this.firstName.getValue()), String.valueOf(this.lastName.getValue())));
   }

   private static String formatDate(Date date) {
      String formatted;
      if(date != null) {
         // Four-digit year, two-digit month and day joined by slashes, fixed to Locale.US so the
         // output does not follow the device locale; a new formatter is made per call.
         formatted = (new SimpleDateFormat("yyyy/MM/dd", Locale.US)).format(date);
      } else {
         // A missing date yields null, which is then set as the field's value.
         formatted = null;
      }

      return formatted;
   }

   // Status 503 means the service is unavailable; anything else is a server error.
   public static final void handleError(ProfileViewModel viewModel, int code) {
      // Loading is cleared before any event fires. Non-HTTP failures arrive as code 0 and count as
      // server errors: a 503 fires serviceUnavailableEvent, while a 500 or a 0 fires
      // serverErrorEvent.
      viewModel.loading.setValue(false);
      if(code == 503) {
         viewModel.getServiceUnavailableEvent().setValue((Void)null);
      } else {
         viewModel.getServerErrorEvent().setValue((Void)null);
      }

   }

   public static final void handleUserInfo(ProfileViewModel viewModel, UserInfoRsp response) {
      viewModel.loading.setValue(false);
      // A null response only clears loading and leaves the fields as they were.
      if(response != null) {
         // Names are stored as received, null included, while phone and email fall back to "-"
         // when null.
         viewModel.firstName.setValue(response.getFirstName());
         viewModel.lastName.setValue(response.getLastName());
         ObservableData<String> target = viewModel.phone;
         String value = response.getPhone();
         String shown = value;
         if(value == null) {
            shown = "-";
         }

         target.setValue(shown);
         target = viewModel.email;
         value = response.getEmail();
         shown = value;
         if(value == null) {
            shown = "-";
         }

         target.setValue(shown);
      }

   }

   public static final void handleSubscriptionInfo(ProfileViewModel viewModel, SubscriptionInfoRsp response) {
      viewModel.loading.setValue(false);
      if(response != null) {
         // Example: a response with remaining days 12 sets visible to true, both dates to
         // yyyy/MM/dd text (or null when a date is missing) and remainingDays to "12".
         viewModel.subscriptionVisible.setValue(true);
         ObservableData<String> target = viewModel.startDate;
         Date date = response.getStartDate();
         target.setValue(formatDate(date));
         target = viewModel.endDate;
         date = response.getEndDate();
         target.setValue(formatDate(date));
         viewModel.remainingDays.setValue(String.valueOf(response.getRemainingDays()));
      }

      if(response == null) {
         // Reached for a null response, including SubscriptionError's empty case, so
         // subscriptionVisible goes false.
         viewModel.subscriptionVisible.setValue(false);
      }

   }

   public static final void handlePasswordChange(ProfileViewModel viewModel, ChangePasswordRsp response) {
      viewModel.loading.setValue(false);
      String text;
      ObservableData messageEvent;
      Object errorText;
      byte blank;
      serverError: {
         handled: {
            // Three outcomes: a non-null token wins; otherwise a non-null error message for which
            // c.j.h.a returns false goes through getMessageEvent; every other case, a null
            // response included, fires serverErrorEvent. Example: token null and message "x" with
            // c.j.h.a false sends "x".
            if(response != null) {
               text = response.getToken();
               if(text != null) {
                  // The token is set on Garlador and saved to UserPreference before
                  // passwordChangedEvent fires, so observers of that event run after both are
                  // updated.
                  Garlador.setAuthToken(text);
                  UserPreference preference = UserPreference.get((Context)Garlador.getInstance());
                  preference.setToken(text);
                  viewModel.passwordChangedEvent.setValue((Void)null);
                  // Leaving the handled block skips the message logic and reaches the return, so
                  // no error event follows the success.
                  break handled;
               }
            }

            messageEvent = viewModel.getMessageEvent();
            if(response != null) {
               text = response.getErrorMessage();
            } else {
               text = null;
            }

            errorText = (CharSequence)text;
            // blank is 1 when the message is null or c.j.h.a is true for it, and that case jumps
            // past the return to the server-error event.
            if(errorText != null && !c.j.h.a((CharSequence)errorText)) {
               blank = 0;
            } else {
               blank = 1;
            }

            if(blank != 0) {
               break serverError;
            }

            // The message is read again from the response before it is sent.
            if(response != null) {
               text = response.getErrorMessage();
            } else {
               text = null;
            }

            messageEvent.setValue(text);
         }

         return;
      }

      viewModel.getServerErrorEvent().setValue((Void)null);
   }

   public static final void handleProfileUpdate(ProfileViewModel viewModel, GeneralResponse response) {
      viewModel.loading.setValue(false);
      String text;
      ObservableData messageEvent;
      Object errorText;
      byte blank;
      serverError: {
         handled: {
            if(response != null) {
               Boolean success = response.getSuccess();
               // A null success counts as failure, the same as false.
               if(success != null && success.booleanValue()) {
                  viewModel.profileUpdatedEvent.setValue((Void)null);
                  break handled;
               }
            }

            // From here the flow matches handlePasswordChange: a message for which c.j.h.a returns
            // false goes to getMessageEvent, anything else to serverErrorEvent.
            messageEvent = viewModel.getMessageEvent();
            if(response != null) {
               text = response.getErrorMessage();
            } else {
               text = null;
            }

            errorText = (CharSequence)text;
            if(errorText != null && !c.j.h.a((CharSequence)errorText)) {
               blank = 0;
            } else {
               blank = 1;
            }

            if(blank != 0) {
               break serverError;
            }

            if(response != null) {
               text = response.getErrorMessage();
            } else {
               text = null;
            }

            messageEvent.setValue(text);
         }

         return;
      }

      viewModel.getServerErrorEvent().setValue((Void)null);
   }

   /**
    * Takes a Throwable for loadUserInfo's request and passes handleError the status of an
    * HttpException, or 0 for any other Throwable.
    */
   private static final class UserInfoError implements Function1<Throwable, Unit> {
      private final ProfileViewModel viewModel;

      UserInfoError(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(Throwable error) {
         handleError(this.viewModel, error instanceof HttpException ? ((HttpException)error).code() : 0);
         return Unit.INSTANCE;
      }
   }

   /**
    * Takes loadUserInfo's response and forwards it to handleUserInfo.
    */
   private static final class UserInfoSuccess implements Function1<UserInfoRsp, Unit> {
      private final ProfileViewModel viewModel;

      UserInfoSuccess(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(UserInfoRsp response) {
         handleUserInfo(this.viewModel, response);
         return Unit.INSTANCE;
      }
   }

   /**
    * Takes a Throwable for loadSubscriptionInfo's request.
    */
   private static final class SubscriptionError implements Function1<Throwable, Unit> {
      private final ProfileViewModel viewModel;

      SubscriptionError(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(Throwable error) {
         // An empty result is handled as having no subscription.
         if(error instanceof NoSuchElementException) {
            handleSubscriptionInfo(this.viewModel, null);
         } else {
            handleError(this.viewModel, error instanceof HttpException ? ((HttpException)error).code() : 0);
         }
         return Unit.INSTANCE;
      }
   }

   /**
    * Takes loadSubscriptionInfo's response and forwards it to handleSubscriptionInfo.
    */
   private static final class SubscriptionSuccess implements Function1<SubscriptionInfoRsp, Unit> {
      private final ProfileViewModel viewModel;

      SubscriptionSuccess(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(SubscriptionInfoRsp response) {
         handleSubscriptionInfo(this.viewModel, response);
         return Unit.INSTANCE;
      }
   }

   /**
    * Takes a Throwable for changePassword's request, mapping it to a status the way UserInfoError
    * does.
    */
   private static final class ChangePasswordError implements Function1<Throwable, Unit> {
      private final ProfileViewModel viewModel;

      ChangePasswordError(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(Throwable error) {
         handleError(this.viewModel, error instanceof HttpException ? ((HttpException)error).code() : 0);
         return Unit.INSTANCE;
      }
   }

   /**
    * Takes changePassword's response and forwards it to handlePasswordChange.
    */
   private static final class ChangePasswordSuccess implements Function1<ChangePasswordRsp, Unit> {
      private final ProfileViewModel viewModel;

      ChangePasswordSuccess(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(ChangePasswordRsp response) {
         handlePasswordChange(this.viewModel, response);
         return Unit.INSTANCE;
      }
   }

   /**
    * Takes a Throwable for updateProfile's request, mapping it to a status the way UserInfoError
    * does.
    */
   private static final class ProfileUpdateError implements Function1<Throwable, Unit> {
      private final ProfileViewModel viewModel;

      ProfileUpdateError(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(Throwable error) {
         handleError(this.viewModel, error instanceof HttpException ? ((HttpException)error).code() : 0);
         return Unit.INSTANCE;
      }
   }

   /**
    * Takes updateProfile's response and forwards it to handleProfileUpdate.
    */
   private static final class ProfileUpdateSuccess implements Function1<GeneralResponse, Unit> {
      private final ProfileViewModel viewModel;

      ProfileUpdateSuccess(ProfileViewModel viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public Unit invoke(GeneralResponse response) {
         handleProfileUpdate(this.viewModel, response);
         return Unit.INSTANCE;
      }
   }
}
