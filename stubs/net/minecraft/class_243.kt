// Stand-in for Vec3d of Minecraft
package net.minecraft

class class_243(val field_1352: Double, val field_1351: Double, val field_1350: Double)
