package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bellalix.template.module.newuser.activity.RedPacketActivityC
import com.bellalix.template.module.newuser.vm.NewUserViewModel

/** Sends a new user to the new-user red packet page (with the launch extras); everyone else goes on. */
class NewUserInterceptor(
    private val viewModel: NewUserViewModel,
    private val activity: Activity,
    private val extras: Bundle?
) : InterceptorChain.Interceptor {

    override fun intercept(chain: InterceptorChain) {
        viewModel.checkNewUser { isNew ->
            if (isNew) {
                val page = Intent(activity, RedPacketActivityC::class.java)
                extras?.let { page.putExtras(it) }
                chain.divert(page)
            } else {
                chain.proceed()
            }
        }
    }
}
