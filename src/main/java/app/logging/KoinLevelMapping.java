package app.logging;

import org.koin.core.logger.Level;

/**
 * Switch table from Koin log levels to case indices.
 */
public final class KoinLevelMapping {
	/**
	 * Indexed by ordinal. Levels not set below stay 0, which matches no case, so switches on them
	 * fall to default.
	 */
	public static final int[] $SwitchMap$org$koin$core$logger$Level = new int[Level.values().length];

	static {
		$SwitchMap$org$koin$core$logger$Level[Level.DEBUG.ordinal()] = 1;
		$SwitchMap$org$koin$core$logger$Level[Level.INFO.ordinal()] = 2;
		$SwitchMap$org$koin$core$logger$Level[Level.ERROR.ordinal()] = 3;
	}
}
