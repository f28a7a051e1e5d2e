// Stands in for Firebase Dynamic Links (firebase-dynamic-links: FirebaseDynamicLinks, DynamicLink,
// ShortDynamicLink, PendingDynamicLinkData), which needs Google's link servers: a short link is made here
// from the long one, and an intent's data (a long link, or a short one made here) is read back to its deep link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PendingDynamicLinkData internal constructor(val link: Uri?)

class ShortDynamicLink internal constructor(val shortLink: Uri) {
    object Suffix {
        const val SHORT = 2
    }
}

class DynamicLink private constructor() {
    class Builder internal constructor(private val links: FirebaseDynamicLinks) {
        lateinit var domainUriPrefix: String
        lateinit var link: Uri
        internal val parameters = linkedMapOf<String, String>()

        fun buildShortDynamicLink(suffix: Int): Task<ShortDynamicLink> {
            links.failure?.let { return Tasks.forException(it) }
            val long = Uri.parse(domainUriPrefix).buildUpon().appendQueryParameter("link", "$link")
            parameters.forEach { (k, v) -> long.appendQueryParameter(k, v) }
            return Tasks.forResult(links.shorten(domainUriPrefix, long.build(), suffix))
        }
    }

    class AndroidParameters {
        class Builder
    }

    class IosParameters {
        class Builder(val bundleId: String) {
            var appStoreId: String? = null
        }
    }
}

class FirebaseDynamicLinks private constructor() {
    /** Each short link made here, to the long link it stands for. */
    private val longLinks = mutableMapOf<Uri, Uri>()

    /** What the link servers fail with, set by a test or run; null while they answer. */
    var failure: Exception? = null

    fun createDynamicLink() = DynamicLink.Builder(this)

    internal fun shorten(prefix: String, longLink: Uri, suffix: Int): ShortDynamicLink {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val path = (1..if (suffix == ShortDynamicLink.Suffix.SHORT) 4 else 17).map { chars.random() }.joinToString("")
        val shortLink = Uri.parse("$prefix/$path")
        longLinks[shortLink] = longLink
        return ShortDynamicLink(shortLink)
    }

    /** The deep link the intent's data carries; null when it carries none. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val link = intent.data?.let { longLinks[it] ?: it }?.getQueryParameter("link")
        return Tasks.forResult(link?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        fun getInstance() = instance
    }
}
