// Stand-in for the app's backend: the account endpoints (e-mail codes and the e-mail login).
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.AuthModel

/** A code that is not the last one sent to the address; the verify screen marks its input for it. */
fun wrongCode() = ApiError(400, 9064, "The code is wrong or has expired")

/** An address that no account has. */
fun emailNotBound() = ApiError(400, 9066, "This e-mail address is not bound to an account")

fun Routes.accountRoutes(store: Store) {
    // Sends a 5-digit code to the address: no mail goes out, the stand-in keeps the last code per
    // address in its mailbox. A login code goes only to an address that an account has.
    post("v1/user.send_email") { call ->
        val email = call.string("email").trim()
        val type = call.string("send_type")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw badRequest("Not an e-mail address: $email")
        if (type == "login" && store.userByEmail(email) == null) throw emailNotBound()
        store.mailbox[email.lowercase()] = (10000..99999).random().toString()
        MessageModel(0, "The code has been sent to $email")
    }

    // Signs in as the account of the address with the code last sent to it; the code is used up.
    post("v1/user.emailCodeLogin") { call ->
        val email = call.string("email").trim()
        takeCode(store, email, call.string("email_code"))
        val user = store.userByEmail(email) ?: throw emailNotBound()
        user.lastLoginTime = now()
        AuthModel(user = userModel(user))
    }
}

/** Checks [code] against the last one sent to [email] and uses it up; 9064 when it is not that one. */
fun takeCode(store: Store, email: String, code: String) {
    checkCode(store, email, code)
    store.mailbox.remove(email.lowercase())
}

fun checkCode(store: Store, email: String, code: String) {
    val sent = store.mailbox[email.trim().lowercase()]
    if (sent == null || code.trim() != sent) throw wrongCode()
}
