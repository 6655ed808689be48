// Stand-in for Text of Minecraft
package net.minecraft

class class_2561 private constructor(val string: String) {
    override fun toString() = string

    companion object {
        fun method_43470(string: String) = class_2561(string)
    }
}
