/*
 * Builds a set of static composable lambdas once, when the class initializes, and exposes them
 * through the INSTANCE singleton and its getters. Two lambdas call VoidLiveContentKt.voidLiveImage
 * with a fixed path, and two wrap tabletPreview and phonePreview. Two samples render
 * voidLiveTabletContent and voidLivePhoneContent with a null first argument, no-op callbacks and
 * one of those preview lambdas as a slot. Each lambda follows the same Composer protocol: fold in
 * change bits for its parameter, skip when nothing changed and the composer allows it, then draw
 * inside an optional trace section.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.c;

import com.microsoft.clarity.ew.s;
import com.microsoft.clarity.jl.f;
import com.microsoft.clarity.rw.a;
import com.microsoft.clarity.rw.p;
import com.microsoft.clarity.rw.q;
import com.microsoft.clarity.x1.b;

/**
 * Holds no instance state of its own; getters exist for four of the six fields, and the two sample
 * fields are read directly.
 */
public final class ComposableSingletons$VoidLiveContentKt {
    /**
     * Static initializers run in textual order, so INSTANCE exists before any lambda field below;
     * the samples reach the slots through it only when their bodies run.
     */
    public static final ComposableSingletons$VoidLiveContentKt INSTANCE = new ComposableSingletons$VoidLiveContentKt();

    /**
     * The first argument given to b.b is the same key later passed to traceEventStart in this
     * lambda's body.
     */
    public static q<c, Composer, Integer, s> firstVoidLiveImage = (q<c, Composer, Integer, s>) b.b(1795474762, false, new q<c, Composer, Integer, s>() {
        @Override
        public s invoke(c cVar, Composer composer, Integer num) {
            // Unboxes num and delegates to the int overload, so a null num would throw
            // NullPointerException here.
            invoke(cVar, composer, num.intValue());
            return s.a;
        }

        public final void invoke(c paddingValues, Composer composer, int i) {
            // Marks the argument as changed or unchanged so the body can be skipped
            if ((i & 14) == 0) {
                // For i of 16, an unchanged paddingValues gives 16 | 2 = 18, and a changed one
                // gives 16 | 4 = 20.
                i |= composer.changed(paddingValues) ? 4 : 2;
            }
            // Mask 91 keeps bits 0, 1, 3, 4 and 6, so 18 & 91 is 18 and the unchanged case may
            // skip, while 20 & 91 is 16 and the body runs. Skipping returns before
            // traceEventStart, so no traceEventEnd is left unpaired.
            if ((i & 91) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Start and end share the same isTraceInProgress guard, so each traced run opens and
            // closes exactly one section.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1795474762, i, -1, "com.lanlania.garlador.mobile.category_mo.detail.void_live.ComposableSingletons$VoidLiveContentKt.lambda-1.<anonymous> (VoidLiveContent.kt:63)");
            }
            // Passes on only i & 14, the three change bits for paddingValues, so the callee sees
            // the state computed above without the other bits. The path string goes through f.a
            // before reaching voidLiveImage.
            VoidLiveContentKt.voidLiveImage(paddingValues, f.a("/Content/Upload/Images/63c90687-59f9-4f60-992b-7ff11fa2ebae.jpg"), composer, i & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Follows the same protocol as firstVoidLiveImage and differs only in its key, trace label and
     * image path.
     */
    public static q<c, Composer, Integer, s> secondVoidLiveImage = (q<c, Composer, Integer, s>) b.b(-791358259, false, new q<c, Composer, Integer, s>() {
        @Override
        public s invoke(c cVar, Composer composer, Integer num) {
            invoke(cVar, composer, num.intValue());
            return s.a;
        }

        public final void invoke(c paddingValues, Composer composer, int i) {
            if ((i & 14) == 0) {
                i |= composer.changed(paddingValues) ? 4 : 2;
            }
            if ((i & 91) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-791358259, i, -1, "com.lanlania.garlador.mobile.category_mo.detail.void_live.ComposableSingletons$VoidLiveContentKt.lambda-2.<anonymous> (VoidLiveContent.kt:75)");
            }
            VoidLiveContentKt.voidLiveImage(paddingValues, f.a("/Content/Upload/Images/82a6b1fc-3f04-47f1-9149-757f1f2d9df9.jpg"), composer, i & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Serves as the slot handed to voidLiveTabletContent by the tablet sample, forwarding
     * paddingValues to tabletPreview.
     */
    public static q<c, Composer, Integer, s> tabletPreviewSlot = (q<c, Composer, Integer, s>) b.b(1171195059, false, new q<c, Composer, Integer, s>() {
        @Override
        public s invoke(c cVar, Composer composer, Integer num) {
            invoke(cVar, composer, num.intValue());
            return s.a;
        }

        public final void invoke(c paddingValues, Composer composer, int i) {
            if ((i & 14) == 0) {
                i |= composer.changed(paddingValues) ? 4 : 2;
            }
            if ((i & 91) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1171195059, i, -1, "com.lanlania.garlador.mobile.category_mo.detail.void_live.ComposableSingletons$VoidLiveContentKt.lambda-3.<anonymous> (VoidLiveContent.kt:220)");
            }
            VoidLiveContentKt.tabletPreview(paddingValues, composer, i & 14, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    public static p<Composer, Integer, s> voidLiveTabletContentSample = (p<Composer, Integer, s>) b.b(940333135, false, new p<Composer, Integer, s>() {
        @Override
        public s invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return s.a;
        }

        public final void invoke(Composer composer, int i) {
            // With no parameter besides the composer, only the caller's bits are checked: mask 11
            // keeps bits 0, 1 and 3. With i of 2 the sample is skipped while the composer is
            // skipping, and i of 3 sets bit 0, which forces the body to run.
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(940333135, i, -1, "com.lanlania.garlador.mobile.category_mo.detail.void_live.ComposableSingletons$VoidLiveContentKt.lambda-4.<anonymous> (VoidLiveContent.kt:216)");
            }
            // Both callbacks are new objects on each run of this body and ignore any call. The
            // slot is read through the getter at run time, so it reflects whatever
            // tabletPreviewSlot holds then, not at class load.
            VoidLiveContentKt.voidLiveTabletContent(null, new a<s>() {
                @Override
                public s invoke() {
                    invoke2();
                    return s.a;
                }

                // Intentionally does nothing in the sample content
                public final void invoke2() {
                }
            }, new a<s>() {
                @Override
                public s invoke() {
                    invoke2();
                    return s.a;
                }

                public final void invoke2() {
                }
            }, ComposableSingletons$VoidLiveContentKt.INSTANCE.getTabletPreviewSlot(), composer, 3504, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Serves as the phone counterpart of tabletPreviewSlot, forwarding paddingValues to
     * phonePreview. The phone sample passes it as the second argument, whereas the tablet sample
     * passes its slot fourth.
     */
    public static q<c, Composer, Integer, s> phonePreviewSlot = (q<c, Composer, Integer, s>) b.b(-1750167671, false, new q<c, Composer, Integer, s>() {
        @Override
        public s invoke(c cVar, Composer composer, Integer num) {
            invoke(cVar, composer, num.intValue());
            return s.a;
        }

        public final void invoke(c paddingValues, Composer composer, int i) {
            if ((i & 14) == 0) {
                i |= composer.changed(paddingValues) ? 4 : 2;
            }
            if ((i & 91) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1750167671, i, -1, "com.lanlania.garlador.mobile.category_mo.detail.void_live.ComposableSingletons$VoidLiveContentKt.lambda-5.<anonymous> (VoidLiveContent.kt:238)");
            }
            VoidLiveContentKt.phonePreview(paddingValues, composer, i & 14, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    public static p<Composer, Integer, s> voidLivePhoneContentSample = (p<Composer, Integer, s>) b.b(729795559, false, new p<Composer, Integer, s>() {
        @Override
        public s invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return s.a;
        }

        public final void invoke(Composer composer, int i) {
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(729795559, i, -1, "com.lanlania.garlador.mobile.category_mo.detail.void_live.ComposableSingletons$VoidLiveContentKt.lambda-6.<anonymous> (VoidLiveContent.kt:235)");
            }
            // Unlike the tablet sample, this passes a single no-op callback, placed after the
            // slot, and reads phonePreviewSlot through INSTANCE each time the body runs.
            VoidLiveContentKt.voidLivePhoneContent(null, ComposableSingletons$VoidLiveContentKt.INSTANCE.getPhonePreviewSlot(), new a<s>() {
                @Override
                public s invoke() {
                    invoke2();
                    return s.a;
                }

                // Intentionally does nothing in the sample content
                public final void invoke2() {
                }
            }, composer, 432, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * These are instance getters over static fields, so calls through INSTANCE and direct field
     * access always see the same lambda.
     */
    public final q<c, Composer, Integer, s> getFirstVoidLiveImage() {
        return firstVoidLiveImage;
    }

    public final q<c, Composer, Integer, s> getSecondVoidLiveImage() {
        return secondVoidLiveImage;
    }

    public final q<c, Composer, Integer, s> getTabletPreviewSlot() {
        return tabletPreviewSlot;
    }

    public final q<c, Composer, Integer, s> getPhonePreviewSlot() {
        return phonePreviewSlot;
    }
}
