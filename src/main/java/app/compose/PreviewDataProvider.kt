/*
 * Returns a fixed value chosen by the index given at construction. The result is typed Any, so
 * every caller must cast it. TopAppBar creates index 0 as its default visibility provider and
 * casts the instance to () -> Boolean.
 */
package app.compose

import androidx.compose.runtime.h1_2
import app.di.events.SuggestionItem
import com.lanlania.garlador.search_mo.model.suggestion.SuggestionType
import java.util.UUID

class PreviewDataProvider(index: Int) : () -> Any {
    private val index: Int = index
    /**
     * Index 0 yields true, 1 an H_2 built from x.j_2 values, 4 the result of h1_2.i(""), and 5 a
     * list of eight SuggestionItems. Indices 2 and 3, and any other index, yield Unit, because
     * empty blocks evaluate to Unit rather than null.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            true
        }
        1 -> {
            androidx.compose.material3.H_2(
                x.j_2.z,
                x.j_2.j,
                x.j_2.A,
                x.j_2.k,
                x.j_2.e,
                x.j_2.E,
                x.j_2.n,
                x.j_2.F,
                x.j_2.o,
                x.j_2.R,
                x.j_2.t,
                x.j_2.S,
                x.j_2.u,
                x.j_2.a,
                x.j_2.g,
                x.j_2.I,
                x.j_2.r,
                x.j_2.Q,
                x.j_2.s,
                x.j_2.z,
                x.j_2.f,
                x.j_2.d,
                x.j_2.b,
                x.j_2.h,
                x.j_2.c,
                x.j_2.i,
                x.j_2.x_3,
                x.j_2.y,
                x.j_2.D,
                x.j_2.J,
                x.j_2.P,
                x.j_2.K,
                x.j_2.L,
                x.j_2.M,
                x.j_2.N,
                x.j_2.O,
                x.j_2.B,
                x.j_2.C,
                x.j_2.l,
                x.j_2.m,
                x.j_2.G,
                x.j_2.H,
                x.j_2.p,
                x.j_2.q,
                x.j_2.T,
                x.j_2.U,
                x.j_2.v,
                x.j_2.w
            )
        }
        2 ->  {
        }
        3 -> {
        }
        4 -> {
            h1_2.i("")
        }
        5 -> {
            // Each invoke builds a new list with fresh random UUID strings, so ids differ from one
            // call to the next. All items share the first field "03" and mix the Series, Movie and
            // Cast types.
            listOf(
                SuggestionItem("03", "اسم 1", SuggestionType.Series, UUID.randomUUID().toString()),
                SuggestionItem("03", "اسم 2", SuggestionType.Movie, UUID.randomUUID().toString()),
                SuggestionItem("03", "اسم 3", SuggestionType.Cast, UUID.randomUUID().toString()),
                SuggestionItem("03", "اسم 4", SuggestionType.Series, UUID.randomUUID().toString()),
                SuggestionItem("03", "اسم 5", SuggestionType.Series, UUID.randomUUID().toString()),
                SuggestionItem("03", "اسم 6", SuggestionType.Movie, UUID.randomUUID().toString()),
                SuggestionItem("03", "اسم 7", SuggestionType.Cast, UUID.randomUUID().toString()),
                SuggestionItem("03", "اسم 8", SuggestionType.Series, UUID.randomUUID().toString())
            )
        }
        else -> {}
    }

}
