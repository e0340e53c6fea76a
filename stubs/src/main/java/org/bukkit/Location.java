// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, y, z;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getPitch() {
		return pitch;
	}

	@Override
	public String toString() {
		// Bukkit's Location also prints yaw here; this class has none.
		return "Location{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + "}";
	}
}
