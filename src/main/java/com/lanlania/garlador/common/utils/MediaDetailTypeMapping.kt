package com.lanlania.garlador.common.utils
