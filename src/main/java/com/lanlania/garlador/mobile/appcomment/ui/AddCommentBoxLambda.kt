package com.lanlania.garlador.mobile.appcomment.ui

import app.model.comment.AddCommentUiModel

// Supplies a default add-comment model through its constructor.
private val AddCommentBoxLambda: () -> AddCommentUiModel = ::AddCommentUiModel
