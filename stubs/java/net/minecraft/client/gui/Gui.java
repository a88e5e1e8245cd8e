// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import java.io.PrintStream;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
    public Screen screen;
    public PrintStream out = System.out;

    public Screen screen() { return screen; }
    public void addMessage(Component message, boolean overlay) { out.println((overlay ? "[overlay] " : "[chat] ") + message.getString()); }
}
