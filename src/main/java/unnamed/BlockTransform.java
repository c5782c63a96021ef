package unnamed;

/**
 * One step over a block; the bitsliced implementations work on their shared state instead of the arrays.
 */
public interface BlockTransform {
	void processBlock(byte[] in, byte[] out);
}
