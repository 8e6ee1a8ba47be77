// Stand-in for the app's backend: the account endpoints (e-mail codes, the e-mail login, binding
// and changing the e-mail address, passwords, nicknames, avatars and linked sign-in platforms).
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BindAccountItemModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.UploadAvatarDataModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.request.SnsModel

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
        if (type in listOf("login", "reset_pass", "retrieve_pass") && store.userByEmail(email) == null) throw emailNotBound()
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

    // Checks a code without using it up: the next step (set_email, email_set_pass) sends it again.
    post("v1/user.check_emailcode") { call ->
        checkCode(store, call.string("email"), call.string("email_code"))
        MessageModel(0, "The code is right")
    }

    // Binds the address the code went to as the signed-in user's e-mail (a new one in place of the
    // old when changing it).
    post("v1/user.set_email") { call ->
        val user = call.requireUser()
        val email = call.string("user_email").trim()
        takeCode(store, email, call.string("email_code"))
        bindEmail(store, user, email)
        MessageModel(0, "The e-mail address is bound")
    }

    // Sets the password of an address with the code sent to it: "bind" binds the address to the
    // signed-in user first; a reset sets the password of the address's account. Either way the
    // reply signs in as that account.
    post("v1/user.email_set_pass") { call ->
        val email = call.string("email").trim()
        val password = call.string("password")
        if (password.length < 6) throw badRequest("The password needs at least 6 characters")
        takeCode(store, email, call.string("email_code"))
        val user = if (call.string("send_type") == "bind") {
            call.requireUser().also { bindEmail(store, it, email) }
        } else {
            store.userByEmail(email) ?: throw emailNotBound()
        }
        user.password = password
        user.lastLoginTime = now()
        AuthModel(user = userModel(user))
    }

    post("v1/user.nick") { call ->
        val user = call.requireUser()
        val nick = call.string("nickname").trim()
        if (nick.isEmpty() || nick.length > 30) throw badRequest("A nickname has 1 to 30 characters")
        user.nick = nick
        MessageModel(0, "The nickname is saved")
    }

    // The avatar part of the multipart body: it must carry an image; the user's avatar becomes its
    // address on the stand-in.
    post("v1/user.upload_avatar") { call ->
        val user = call.requireUser()
        val head = Regex("name=\"avatar\"; filename=\"([^\"]+)\"").find(call.body)
            ?: throw badRequest("No avatar part")
        val image = call.body.substringAfter(head.value).substringAfter("\r\n\r\n")
        if (image.length < 4) throw badRequest("The avatar is empty")
        user.avatar = "http://${call.header("Host")}/avatar/${user.id}/${head.groupValues[1]}"
        UploadAvatarModel(UploadAvatarDataModel(user.avatar))
    }

    get("v1/user.snsdetail") { call ->
        BindAccountModel(call.requireUser().linked.map { (platform, name) -> BindAccountItemModel(platform, name) })
    }

    // Unlinks a platform; the last way to sign in (no e-mail address and no other platform) stays.
    post("v1/user.snscancel") { call ->
        val user = call.requireUser()
        val platform = call.body(SnsModel::class.java).snsPlatform
        if (platform !in user.linked) throw badRequest("$platform is not linked")
        if (user.linked.size == 1 && user.email.isEmpty()) throw badRequest("The last linked account cannot be removed")
        user.linked.remove(platform)
        MessageModel(0, "$platform is unlinked")
    }
}

/** Gives [user] the address [email], which no other account may have. */
fun bindEmail(store: Store, user: User, email: String) {
    val owner = store.userByEmail(email)
    if (owner != null && owner !== user) throw ApiError(400, 9065, "This e-mail address belongs to another account")
    user.email = email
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
