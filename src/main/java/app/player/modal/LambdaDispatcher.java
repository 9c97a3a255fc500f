/*
 * Adapts a stored set of four arguments into a ComposeFunction2 call and dispatches on kind to one
 * of five composables. The general constructor takes kind explicitly, while the typed constructors
 * fix kind at 3 or 4. invoke casts the stored objects to whatever the chosen target expects and
 * passes R0_2.a of changedBits with its low bit set.
 */
package app.player.modal;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.h_2;

import com.valronor.subscription.presentation.screen.DirectDebitWarningActions;
import com.valronor.subscription.presentation.screen.Dimens;
import com.valronor.subscription.presentation.screen.PlanComponents;
import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionAnswersKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens2;
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel;

import app.badge.SubscriptionUiStatus;

import app.functions.Callback0;
import app.functions.ComposeFunction2;
import app.functions.Function1;

import kotlin.Unit;

import ui.detailinfo.ActionCardKt;
import ui.detailinfo.MediaEvent;

public final class LambdaDispatcher implements ComposeFunction2 {
      /**
       * 0 shows the PiP dialog, 1 calls a ComposableLambdaImpl, 2 shows the plan content section
       * and 3 shows the question screen; any other value, including 4, reaches ActionCard.
       */
      public final int kind;
      public final Object first;
      public final Object third;
      public final Object fourth;
      public final Object second;
      /**
       * Its low bit is forced to 1 before it is passed on, after R0_2.a in case 1 and before it in
       * every other case.
       */
      public final int changedBits;

      public LambdaDispatcher(Object first, Object second, Object third, Object fourth, int changedBits, int kind) {
         this.kind = kind;
         this.first = first;
         this.second = second;
         this.third = third;
         this.fourth = fourth;
         this.changedBits = changedBits;
      }

      /**
       * Fixes kind at 4, so invoke falls through the switch to ActionCard.
       */
      public LambdaDispatcher(h_2 first, DetailTabDimens2 third, MediaEvent fourth, Callback0 second, int changedBits) {
         this.kind = 4;
         this.first = first;
         this.third = third;
         this.fourth = fourth;
         this.second = second;
         this.changedBits = changedBits;
      }

      @Override
      public final Object invoke(Object composer, Object fn) {
         switch (this.kind) {
            case 0: {
               androidx.compose.runtime.h_2 composeState = (androidx.compose.runtime.h_2)composer;
               int totalSeconds = R0_2.a(this.changedBits | 1);
               Callback0 onLikeStateChanged = (Callback0)this.third;
               Callback0 onApprove = (Callback0)this.fourth;
               PipDialogKt.showPipDialog((h_2)this.first, (Callback0)this.second, onLikeStateChanged, onApprove, composeState, totalSeconds);

               return Unit.INSTANCE;
            }
            case 1: {
               androidx.compose.runtime.h_2 composer1 = (androidx.compose.runtime.h_2)composer;
               ((Integer)fn).intValue();
               int changed = R0_2.a(this.changedBits) | 1;
               Object arg3 = this.first;
               ComposableLambdaImpl lambda = (ComposableLambdaImpl) arg3;
               Object arg1 = this.second;
               Object arg2 = this.third;
               Object arg4 = this.fourth;
               // first is the lambda itself, and second, third and fourth become its three
               // arguments.
               lambda.d(arg1, arg2, arg4, composer1, changed);

               return Unit.INSTANCE;
            }
            case 2: {
               androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2)composer;
               int changed = R0_2.a(this.changedBits | 1);
               PlanComponents.ContentSection((h_2)this.first, (Dimens) this.second, (DirectDebitWarningActions) this.third, (SubscriptionUiStatus) this.fourth, composer2, changed);

               return Unit.INSTANCE;
            }
            case 3: {
               androidx.compose.runtime.h_2 composer3 = (androidx.compose.runtime.h_2)composer;
               int changed = R0_2.a(this.changedBits | 1);
               // second comes before first here, matching QuestionScreen's parameter order.
               MediaQuestionAnswersKt.QuestionScreen((Callback0) this.second, (QuestionDetailModel)this.first, (Callback0)this.third, (Function1)this.fourth, composer3, changed);

               return Unit.INSTANCE;
            }
         }
         androidx.compose.runtime.h_2 composer4 = (androidx.compose.runtime.h_2)composer;
         int changed = R0_2.a(this.changedBits | 1);
         ActionCardKt.ActionCard((h_2)this.first, (DetailTabDimens2) this.third, (MediaEvent) this.fourth, (Callback0) this.second, composer4, changed);
         return Unit.INSTANCE;
      }

      /**
       * Fixes kind at 3; its arguments are stored under the field names that case 3 reads back.
       */
      public LambdaDispatcher(Callback0 second, QuestionDetailModel first, Callback0 third, Function1 fourth, int changedBits) {
         this.kind = 3;
         this.second = second;
         this.first = first;
         this.third = third;
         this.fourth = fourth;
         this.changedBits = changedBits;
      }
}
