/*
 * Lays out a profile editing box, with a tappable avatar and its label on one side and, beside it,
 * a labelled name field and a labelled checkbox. The box holds no state of its own. It reads
 * title, a() and c() from the model and passes user actions back through the callbacks. As a
 * result, what it shows changes only after the caller updates the model.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.vp.b
import com.lanlania.garlador.common_app.compose.component.checkbox.Checkbox
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForDpSize
import com.lanlania.garlador.mobile.multiprofile.ui.component.ProfileNameTextField

@Composable
internal fun ProfileEditBox(
    modifier: Modifier,
    model: b,
    navigateToChooseAvatar: () -> Unit,
    onNameChange: (String) -> Unit,
    isKids: (Boolean) -> Unit,
    onSave: () -> Unit
) {

    Rtl {
        // The caller's modifier is applied first, so any padding or offset it carries sits outside
        // the full-width fill.
        Surface(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RectangleShape
        ) {
            // This gives 20dp of inner padding and a 20dp gap between the avatar column and the
            // text column.
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally)
            ) {
                Column(
                    modifier = Modifier.wrapContentWidth()
                ) {
                    // The avatar image and its label form one tap target that calls
                    // navigateToChooseAvatar.
                    IconButton(onClick = navigateToChooseAvatar) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // When model.c() returns null, the safe call skips the URL lookup and
                            // image stays null. The same vp size value is used for both DpSize
                            // dimensions and for the size modifier below, so the requested image
                            // matches the box it is drawn in.
                            val image = model.c()?.rememberImageUrlForDpSize(
                                DpSize(
                                    com.microsoft.clarity.vp.a.a.b(),
                                    com.microsoft.clarity.vp.a.a.b()
                                )
                            )
                            // Falls back to the default avatar drawable when there is no avatar path
                            (image ?: com.microsoft.clarity.kl.c.x).asyncImage(
                                null,
                                Modifier
                                    .size(com.microsoft.clarity.vp.a.a.b())
                                    .clip(com.microsoft.clarity.x0.h.g()),
                                painterResource(com.microsoft.clarity.kl.c.x)
                            )
                            Spacer(modifier = Modifier.height(16.dp))

                            Text(
                                text = stringResource(com.microsoft.clarity.kl.h.V),
                                color = com.microsoft.clarity.yl.b.a
                                    .a(com.microsoft.clarity.yl.b.b)
                                    .i(),
                                style = com.microsoft.clarity.vp.a.a.d()
                            )
                        }
                    }
                }


                // This is the only weighted child, so it takes all the width left after the avatar
                // column and the 20dp gap. The value 3f would matter only relative to other
                // weights.
                Column(
                    modifier = Modifier.weight(3f),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(com.microsoft.clarity.kl.h.F2),
                        color = com.microsoft.clarity.yl.c.a
                            .B(),
                        style = com.microsoft.clarity.vp.a.a.d()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The field shows model.title and reports typing through onNameChange without
                    // writing to the model, so the text changes only once the caller updates
                    // title. heightIn keeps the field at least 40dp tall while letting longer
                    // content grow it.
                    ProfileNameTextField(
                        inputText = model.title,
                        onTyping = onNameChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 40.dp),
                        style = com.microsoft.clarity.vp.a.a.d(),
                        onEnter = { }
                    )
                    Spacer(modifier = Modifier.height(20.dp))

                    Row(
                        modifier = Modifier.align(Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checked state comes from model.a(). A toggle only reports the new
                        // value through isKids, so the box flips once the caller updates the
                        // model. requiredSize forces 30dp even when the row offers less room.
                        Checkbox(
                            checked = model.a(),
                            onCheckedChange = isKids,
                            modifier = Modifier.requiredSize(30.dp)
                        )
                        Text(
                            text = stringResource(com.microsoft.clarity.kl.h.N1),
                            color = com.microsoft.clarity.yl.c.a
                                .B(),
                            style = com.microsoft.clarity.vp.a.a.d()
                        )
                    }
                }


            }
        }
    }
}
