// Stand-in for PlayerEntity of Minecraft
package net.minecraft

open class class_1657(x: Double, y: Double, z: Double) : class_1309(x, y, z)
