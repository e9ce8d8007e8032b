package com.bellalix.template.module.packet

import com.bellalix.template.module.newuser.activity.RedPacketActivityC

// The packet helpers' page is the new-user red packet page.
typealias NewRedPacketActivity = RedPacketActivityC
