// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.*;

public interface RandomSource {
	double nextDouble();
	float nextFloat();
	int nextInt(int bound);

	static RandomSource create() {
		class JavaRandom extends Random implements RandomSource {}
		return new JavaRandom();
	}
}
