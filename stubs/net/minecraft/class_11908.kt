// Stand-in for KeyInput of Minecraft
package net.minecraft

// The GLFW key code pressed
class class_11908(val key: Int)
