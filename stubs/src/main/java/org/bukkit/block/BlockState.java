// Stand-in of the Bukkit API: what Block.getState gives; EventsPlus casts it to Sign.
package org.bukkit.block;

public interface BlockState {
}
