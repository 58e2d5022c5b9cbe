// Stand-in for the host's SpellBook: the spells the plug-in casts, with their Magic levels.
package net.unethicalite.api.magic;

public class SpellBook {
	public enum Standard implements Spell {
		HIGH_LEVEL_ALCHEMY(55);

		private final int level;

		Standard(int level) {
			this.level = level;
		}

		@Override
		public int getLevel() {
			return level;
		}
	}

	public enum Necromancy implements Spell {
		RESURRECT_GREATER_GHOST(57);

		private final int level;

		Necromancy(int level) {
			this.level = level;
		}

		@Override
		public int getLevel() {
			return level;
		}
	}
}
