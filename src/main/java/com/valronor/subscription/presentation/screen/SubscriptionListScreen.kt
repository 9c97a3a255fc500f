/*
 * Draws a subscription plan screen in Compose: a themed Scaffold whose top bar shows an account or
 * login button depending on login state, and a centered, width-limited LazyColumn holding a
 * header, the plans, a note card, an optional code section, and check-list, conditions and
 * insurance sections. The screen keeps no state of its own. Every callback wired here wraps the
 * click in a SubscriptionListAction and hands it to the single onAction lambda. Widths, paddings,
 * spacings and text styles all come from a SubscriptionListStyle.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.StableList
import com.lanlania.garlador.common_app.util.resolveString
import components.AccountButton
import components.CheckListSection
import components.CodeSection
import components.ConditionsSection
import components.InfoCard
import components.InsuranceSection
import components.LoginButton
import components.PlanItem
import components.SubscriptionTopBar
import model.SubscriptionListModel
import model.SubscriptionPlan
import com.lanlania.garlador.mobile.R
import theme.Palette
import theme.ThemeTokens

/**
 * The default style is built inside remember, so one instance survives recompositions instead of a
 * new object being created each time; a caller may pass its own style instead.
 */
@Composable
fun SubscriptionListScreen(
    modifier: Modifier = Modifier,
    model: SubscriptionListModel,
    plans: StableList<SubscriptionPlan>,
    style: SubscriptionListStyle = remember { SubscriptionListStyle() },
    onAction: (SubscriptionListAction) -> Unit
) {
    AppTheme {
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                SubscriptionTopBar(
                    modifier = Modifier,
                    onBackClick = { onAction(SubscriptionListAction.BackClick) }
                ) {
                    // This block fills the top bar's trailing slot, and the login flag selects
                    // exactly one of the two buttons, each sending a different action.
                    if (model.isLoggedIn) {
                        AccountButton(onClick = { onAction(SubscriptionListAction.AccountClick) })
                    } else {
                        LoginButton(onClick = { onAction(SubscriptionListAction.LoginClick) })
                    }
                }
            },
            backgroundColor = ThemeTokens.colors.background
        ) { paddingValues ->
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // maxWidth is measured after the Scaffold padding is applied, and the style turns
                // it into the column width. Because the column is also centered, how the content
                // sits on wide screens depends only on the style's rule.
                val contentWidth = style.contentWidth(maxWidth)
                LazyColumn(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(contentWidth)
                        .fillMaxHeight()
                ) {
                    item {
                        Text(
                            text = stringResource(R.string.subscription_list_header),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = style.headerVerticalPadding)
                                .wrapContentSize(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = style.headerTextStyle
                        )
                    }

                    // Plan ids act as stable item keys for the lazy list, so they must be unique;
                    // Compose rejects duplicate keys. With three plans, spacers appear only at
                    // indexes 1 and 2, giving two gaps.
                    itemsIndexed(plans, key = { _, plan -> plan.id }) { index, plan ->
                        // Spacing only between plans, not before the first one
                        if (index != 0) {
                            VerticalSpacer(style.planSpacing)
                        }
                        PlanItem(
                            style = style.planItemStyle,
                            plan = plan,
                            onClick = { onAction(SubscriptionListAction.PlanClick(it)) }
                        )
                    }

                    item {
                        // Each section item opens with its own spacer, so a gap exists only when
                        // its section is present; hiding the code section leaves no stray double
                        // gap.
                        VerticalSpacer(style.sectionSpacing)
                        InfoCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = style.noteStartPadding),
                            backgroundColor = Palette.cardBackground
                        ) {
                            Text(
                                text = stringResource(R.string.subscription_list_note),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Start,
                                style = style.noteTextStyle
                            )
                        }
                    }
                    // The check sits outside item, so a hidden code section adds no list item at
                    // all rather than an empty one.
                    if (model.isCodeSectionVisible) {
                        item {
                            VerticalSpacer(style.sectionSpacing)
                            // Applied state is read from the model, and apply or remove only send
                            // actions, so the section changes only after the action handler
                            // updates the model.
                            CodeSection(
                                modifier = Modifier,
                                text = resolveString(model.codeText),
                                isApplied = model.isCodeApplied,
                                onApplyClick = { onAction(SubscriptionListAction.ApplyCodeClick) },
                                onRemoveClick = { onAction(SubscriptionListAction.RemoveCodeClick) }
                            )
                        }
                    }
                    item {
                        VerticalSpacer(style.sectionSpacing)
                        CheckListSection(
                            modifier = Modifier,
                            title = stringResource(R.string.subscription_list_check_list_title)
                        )
                    }
                    item {
                        VerticalSpacer(style.sectionSpacing)
                        ConditionsSection(modifier = Modifier)
                    }
                    item {
                        VerticalSpacer(style.sectionSpacing)
                        InsuranceSection(modifier = Modifier)
                    }
                    item {
                        // A trailing spacer item keeps the last section from ending flush against
                        // the bottom edge when scrolled to the end.
                        VerticalSpacer(style.bottomSpacing)
                    }
                }
            }
        }
    }
}
