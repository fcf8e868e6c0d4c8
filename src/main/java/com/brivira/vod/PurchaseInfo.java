package com.brivira.vod;

/**
 * A user message (UserMessagesTask fills VodActivity.currentMessage from each row, then keeps a
 * copy of it) and what acting on it does: a promo message (type 2) offers the product its link
 * names, a title message (type 3) plays the title whose id its link holds.
 */
class PurchaseInfo {
    int id, type, priority, category, displayCount, maxDisplayCount, actionType;
    String text, title, subtitle, linkUrl, imageUrl;
    boolean enabled;
    // what UserMessageClick acts on
    int messageId, messageType, amount, vodId, vodRunTime;
    String productId, productName, vodTitle, vodImageUrl;

    PurchaseInfo() {
    }

    /**
     * Copies a loaded message and adds what acting on it needs. messageId, messageType and amount
     * mirror id, type and displayCount.
     */
    PurchaseInfo(VodActivity activity, PurchaseInfo m) {
        id = m.id;
        text = m.text;
        type = m.type;
        priority = m.priority;
        category = m.category;
        displayCount = m.displayCount;
        maxDisplayCount = m.maxDisplayCount;
        title = m.title;
        subtitle = m.subtitle;
        linkUrl = m.linkUrl;
        imageUrl = m.imageUrl;
        actionType = m.actionType;
        enabled = m.enabled;
        messageId = id;
        messageType = type;
        amount = displayCount;
        // Promo: the link holds the product id, and the message title names the product.
        if (type == 2) {
            productId = linkUrl;
            productName = title;
        } else if (type == 3) {
            // Title message: a link that is not a number is only logged, and vodId then stays 0.
            try {
                vodId = Integer.parseInt(linkUrl.trim());
            } catch (NumberFormatException e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserMessages - " + id + " - link = " + linkUrl);
            }
            // Title and image go with the id, so the title can be opened without loading its row
            // first.
            vodTitle = title;
            vodImageUrl = imageUrl;
        }
    }

    String toLogString() {
        return "id = " + id + ", type = " + type + ", title = " + title + ", link = " + linkUrl + ", enabled = " + enabled;
    }
}
