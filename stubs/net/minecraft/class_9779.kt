// Stand-in for RenderTickCounter of Minecraft
package net.minecraft

class class_9779 {
    // host: how far the frame is between the last tick and the next
    var tickProgress = 1f

    fun method_60637(ignoreFreeze: Boolean) = tickProgress
}
