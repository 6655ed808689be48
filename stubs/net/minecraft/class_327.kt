// Stand-in for TextRenderer of Minecraft
package net.minecraft

class class_327
