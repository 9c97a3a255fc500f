/*
 * Serves several unrelated callback interfaces from one object. Each interface method casts the
 * stored target to the type that method expects, so only the methods that match the constructor's
 * target can run without a ClassCastException. kind matters only in invoke, where 2 and 4 have
 * their own cases and every other value takes the default.
 */
package app.dispatch;

import androidx.media3.common.u_2;
import androidx.media3.exoplayer.E_2;

import callbacks.PlayerTimeline;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimaps;

import event.EventContext;

import java.lang.reflect.Type;

import subtitle.CueEncoder;
import subtitle.SubtitleWriter;
import subtitle.TimedCues;

import sync.SectionGuard;

import text.Cue;

import util.Consumer;
import util.ListenerSet;

public final class CallbackAdapter2 implements SectionGuard.Section, Consumer, ListenerSet.Event,
      androidx.compose.ui.graphics.colorspace.i_2, com.google.common.base.e_2, com.google.gson.internal.e_2 {
   public final int kind;
   public final Object target;

   public CallbackAdapter2(com.google.gson.e_2 factory, Type type) {
      this.kind = 8;
      this.target = factory;
   }

   public CallbackAdapter2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object execute() {
      // Runs as the section body from TaskRunnable2 kind 0. Each stored event context is passed to
      // the sink with attempt number 1, and null is returned because the section yields no value.
      DispatchContext dispatchContext = (DispatchContext)this.target;
      for (EventContext eventContext : dispatchContext.eventStore.loadContexts()) {
         dispatchContext.listener.schedule(eventContext, 1);
      }

      return null;
   }

   @Override
   public void accept(Object value) {
      TimedCues timedCues = (TimedCues)value;
      SubtitleWriter writer = (SubtitleWriter)this.target;
      long startTimeUs = timedCues.startTimeUs;
      ImmutableList<Cue> cues = timedCues.cues;
      byte[] encoded = CueEncoder.encode(timedCues.durationUs, cues);
      SubtitleWriter.Sample sample = new SubtitleWriter.Sample(startTimeUs, encoded);
      // Every sample is kept in the writer's list, even when it is not written now.
      writer.samples.add(sample);
      long cutoffTimeUs = writer.cutoffTimeUs;
      // The sample is written at once when the cutoff holds the sentinel value or the cue starts
      // at or after the cutoff. For example, with a cutoff of 5000 µs, a cue at 3000 is only
      // listed, while one at 6000 is listed and also written.
      if (cutoffTimeUs == -9223372036854775807L || timedCues.startTimeUs >= cutoffTimeUs) {
         writer.writeSample(sample);
      }
   }

   @Override
   public Object apply(Object key) {
      return ((Multimaps.a_2.a_3)this.target).this$0.e.get(key);
   }

   @Override
   public void invoke(Object listener) {
      int currentKind = this.kind;
      u_2.c_2 playerListener = (u_2.c_2)listener;
      switch (currentKind) {
         case 2:
            playerListener.F(((PlayerTimeline)this.target).mediaMetadata);
            return;
         case 4:
            playerListener.F((androidx.media3.common.q_2)this.target);
            return;
         default:
            playerListener.F(((E_2.b_2)this.target).this$0.M);
            return;
      }
   }

   @Override
   public double n(double input) {
      androidx.compose.ui.graphics.colorspace.p_2 params = (androidx.compose.ui.graphics.colorspace.p_2)this.target;
      double result;
      // At or above the threshold e the result is (b*input + c) raised to a; below it the result
      // is input times d. For example, with a=2, b=1, c=0, d=0.5 and e=0.1, input 0.5 gives 0.25
      // and input 0.05 gives 0.025.
      if (input >= params.e) {
         result = Math.pow(params.b * input + params.c, params.a);
      } else {
         result = input * params.d;
      }

      return result;
   }

   @Override
   public Object q() {
      com.google.gson.e_2 factory = (com.google.gson.e_2)this.target;
      return factory.a();
   }
}
