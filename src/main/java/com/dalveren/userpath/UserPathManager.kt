package com.dalveren.userpath

import com.google.gson.JsonObject
import com.dalveren.react_lib.core.UserPathNode
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.GsonUtils

/**
 * User path tracking util class
 */
object UserPathManager {
    /**
     * root lv_id and first pre_s value
     */
    const val ROOT_PATH_ID = "PATH_ROOT_FIRST"

    /**
     * max node buffer count
     * while more than max, clear
     */
    private const val MAX_NODE_COUNT = 250

    /**
     * first view node `pre_s`
     */
    private val firstPreSource: Lazy<JsonObject> = lazy {
        JsonObject().apply {
            addProperty("page_section", ROOT_PATH_ID)
            addProperty("page_type", ROOT_PATH_ID)
            addProperty("target_type", ROOT_PATH_ID)
            addProperty("data", ROOT_PATH_ID)
        }
    }

    /**
     * last click action node before the next view
     * a newly pushed view node takes its json as pre_s
     */
    var currentNode: UserPathNode? = null

    /**
     * node list
     */
    private val nodeList = ArrayList<UserPathNode>()

    /**
     * hashcode -> current node index
     */
    private val nodeIndexByHash = LinkedHashMap<Int, Int>()

    /**
     * index of current view node in nodeList
     */
    private var currentIndex = -1

    /**
     * handle tracked user action
     */
    fun handleUserAction(userAction: UserActionV3) {
        // The object is parsed once and mutated in place. The checks below throw if info or
        // info.operation is absent.
        val jsonObject = GsonUtils.fromString(userAction.actionData)
        if (isViewAction(jsonObject)) {
            handleViewAction(userAction, jsonObject)
        } else if (isClickAction(jsonObject)) {
            handleClickAction(userAction, jsonObject)
        } else {
            handleOtherAction(userAction, jsonObject)
        }
    }

    /**
     * handle other action
     */
    private fun handleOtherAction(userAction: UserActionV3, jsonObject: JsonObject) {
        val tempNode = UserPathNode(jsonObject)
        fillPathInfo(userAction, tempNode, jsonObject)
    }

    /**
     * handle view action, update or create node, clear parent node
     */
    private fun handleViewAction(userAction: UserActionV3, jsonObject: JsonObject) {
        val node = UserPathNode(jsonObject)
        // An index past the list end means the state is inconsistent, so a fresh path starts.
        if (currentIndex >= nodeList.size) {
            reset()
        }
        // Nodes are matched by hashCode, so a view equal to an earlier node counts as going back
        // to it.
        if (nodeIndexByHash.containsKey(node.hashCode())) {
            updateExistingNode(node)
        } else {
            // Clearing also drops currentNode, so the first node after a reset gets the root
            // placeholder as pre_s.
            if (nodeList.size >= MAX_NODE_COUNT) {
                // reset when buffer is full
                reset()
            }
            pushNode(node)
        }

        val lvId = if (currentIndex != 0) nodeList[currentIndex - 1].lcId else ROOT_PATH_ID
        jsonObject.addProperty("lv_id", lvId)
        jsonObject.add("pre_s", node.data)
        jsonObject.addProperty("v_id", node.lcId)
        jsonObject.addProperty("is_back", node.reported)
        userAction.action = GsonUtils.fromEvent(jsonObject)
        // Cleared here so one click feeds the pre_s of only one later view.
        currentNode = null
    }

    /**
     * update existing node, remove parent node, update current node data
     */
    private fun updateExistingNode(node: UserPathNode) {
        val nodeHasCode = node.hashCode()
        val existingIndex = nodeIndexByHash[nodeHasCode]
        if (existingIndex != null) {
            if (currentIndex < nodeList.size && existingIndex >= 0) {
                // clear parent node by buffer dictionary
                for (i in currentIndex downTo existingIndex) {
                    val oldNode = nodeList[i]
                    val hashCode = oldNode.hashCode()
                    nodeIndexByHash.remove(hashCode)
                }
                // A revisit keeps the pre_s of its first visit and reports is_back as true.
                node.data = nodeList[existingIndex].data
                node.reported = true
                currentIndex = existingIndex
                nodeList[existingIndex] = node
                nodeIndexByHash[nodeHasCode] = currentIndex
            } else { // while state error, clear state
                reset()
            }
        }
    }

    /**
     * clear nodeList and state
     */
    private fun reset() {
        nodeIndexByHash.clear()
        nodeList.clear()
        currentNode = null
        currentIndex = -1
    }

    /**
     * add to node list, update current state
     */
    private fun pushNode(node: UserPathNode) {
        val nodeHasCode = node.hashCode()
        val preNodeDataJson = getPreSrc()
        node.data = preNodeDataJson
        node.reported = false
        // Going back leaves stale entries above currentIndex, and a push overwrites the next slot
        // instead of growing the list. Example: after going back to A in [A,B,C], pushing D gives
        // [A,D,C].
        if (currentIndex >= nodeList.size - 1) {
            nodeList.add(node)
        } else {
            nodeList[currentIndex + 1] = node
        }
        currentIndex++
        nodeIndexByHash[nodeHasCode] = currentIndex
    }

    /**
     * fill UserAction with current node and jsonObject
     */
    private fun fillPathInfo(
        userAction: UserActionV3,
        node: UserPathNode,
        jsonObject: JsonObject
    ) {
        var isBack = false
        val lvId: String
        val preSrcJson: JsonObject
        // For clicks and other actions, lv_id is the current view itself, while v_id is the
        // action's own node.
        if (currentIndex != -1) { // currentIndex has value, means not first view
            lvId = nodeList[currentIndex].lcId
            preSrcJson = nodeList[currentIndex].data
            isBack = nodeList[currentIndex].reported
        } else { // first use default value
            lvId = ROOT_PATH_ID
            preSrcJson = getFirstPreSource()
        }
        jsonObject.addProperty("is_back", isBack)
        jsonObject.addProperty("lv_id", lvId)
        jsonObject.add("pre_s", preSrcJson)
        jsonObject.addProperty("v_id", node.lcId)
        userAction.action = GsonUtils.fromEvent(jsonObject)
    }

    /**
     * return is click action
     */
    private fun isClickAction(jsonObject: JsonObject) =
        jsonObject["info"].asJsonObject["operation"].asString == "click"

    /**
     * return is view action
     */
    private fun isViewAction(jsonObject: JsonObject) =
        jsonObject["info"].asJsonObject["operation"].asString == "view"

    /**
     * handle click action
     * generate tmp node, set path info
     */
    private fun handleClickAction(userAction: UserActionV3, jsonObject: JsonObject) {
        val tmpNode = UserPathNode(jsonObject)
        fillPathInfo(userAction, tmpNode, jsonObject)
        // Only clicks are kept; other actions never feed the next view's pre_s.
        currentNode = tmpNode

    }

    /**
     * return pre_src
     * while currentNode is not null, return currentNode json
     * else while currentIndex is not -1, return empty json
     * else (no view yet) return firstPreSource
     */
    private fun getPreSrc(): JsonObject {
        return if (currentNode != null) {
            currentNode!!.toJsonObject()
        } else if (currentIndex != -1) {
            JsonObject()
        } else {
            getFirstPreSource()
        }
    }

    /**
     * firstPreSource getter
     */
    private fun getFirstPreSource() = firstPreSource.value
}
