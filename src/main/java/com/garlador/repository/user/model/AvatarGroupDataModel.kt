/*
 * Avatar group whose data list is a var and can be reassigned after construction.
 */
package com.garlador.repository.user.model

data class AvatarGroupDataModel(
    val caption : String?,
    val entityGroupId : Long?,
    val slug : String?,
    var data : List<AvatarDataClass>?
)
