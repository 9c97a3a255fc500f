package com.lanlania.garlador.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import kotlin.jvm.functions.Function0;

/** Test helper: waits on the main looper and reads the texts a window shows (views and Compose). */
final class ScreenText {
  private ScreenText() {}

  /** Runs the main looper until the supplier gives a non-null value, at most the given time. */
  static <T> T await(Supplier<T> what, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      T value = what.get();
      if (value != null || System.currentTimeMillis() > end) {
        return value;
      }
      Thread.sleep(50);
    }
  }

  /**
   * Like await, moving the looper's clock on by the time that passed (a frame to 200 ms) and laying
   * the activity's window out each round, so that pages shown later are laid out and composed, and
   * the app's own delays end as soon on a slow machine as on a fast one.
   */
  static <T> T awaitFrames(Activity activity, Supplier<T> what, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    long last = System.currentTimeMillis();
    while (true) {
      long now = System.currentTimeMillis();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(200, Math.max(16, now - last))));
      last = now;
      layOut(activity.getWindow().getDecorView());
      T value = what.get();
      if (value != null || System.currentTimeMillis() > end) {
        return value;
      }
      Thread.sleep(20);
    }
  }

  /**
   * Compose measures and places the views it hosts (the nav host of the main screen) in its draw
   * pass, which a Robolectric window does not run: runs that pass on every Compose root.
   */
  static void layOut(View view) {
    if (view instanceof RootForTest) {
      ((RootForTest) view).measureAndLayoutForTest();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        layOut(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  /** Whether the activity's window, once laid out, shows all the texts. */
  static boolean shows(Activity activity, String... texts) {
    layOut(activity.getWindow().getDecorView());
    return texts(activity).containsAll(Arrays.asList(texts));
  }

  static List<String> texts(Activity activity) {
    return texts(activity.getWindow().getDecorView());
  }

  static void report(Activity activity) {
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Texts: " + texts(activity));
  }

  static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
          for (AnnotatedString part : text) {
            out.add(part.getText());
          }
        }
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }

  /**
   * Clicks the Compose element that shows the text (the text itself or the nearest element around
   * it that takes clicks), as a tap does. False when no such element is on screen or it is disabled
   * (a tap on a disabled control does nothing).
   */
  static boolean click(Activity activity, String text) {
    layOut(activity.getWindow().getDecorView());
    return click(activity.getWindow().getDecorView(), text);
  }

  static boolean click(View view, String text) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (parts == null || parts.stream().noneMatch(part -> part.getText().equals(text))) {
          continue;
        }
        for (SemanticsNode at = node; at != null; at = at.getParent()) {
          if (at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return press(at, SemanticsActions.INSTANCE.getOnClick());
        }
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (click(group.getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  /** Runs the node's action (a click, a long click) as a user's tap does: false, running nothing, when the node is disabled. */
  static boolean press(SemanticsNode node, SemanticsPropertyKey<? extends AccessibilityAction<?>> key) {
    AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), key);
    if (action == null || action.getAction() == null || node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) return false;
    ((Function0<?>) action.getAction()).invoke();
    return true;
  }

  /** Clicks the view as a user's tap does: false, clicking nothing, when the view is disabled. */
  static boolean click(View view) {
    if (!view.isEnabled()) return false;
    view.performClick();
    return true;
  }
}
