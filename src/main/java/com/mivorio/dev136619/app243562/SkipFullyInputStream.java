/*
 * Input stream wrapper whose skip keeps calling the wrapped stream's skip until n bytes are passed
 * or the end is reached. Plain single-byte reads serve as a fallback when skip stalls.
 */
package com.mivorio.dev136619.app243562;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
	 
    public SkipFullyInputStream(InputStream inputStream) {
		super(inputStream);
	}

	/**
     * Skips up to <code>n</code> bytes, retrying until <code>n</code> bytes have been skipped
     * or the end of the stream is reached.
     *
     * @see java.io.InputStream#skip(long)
     */
    @Override
    public final long skip(long n) throws IOException {
        long bytesSkipped = 0;
        while (bytesSkipped < n) {
            long skipped = in.skip(n - bytesSkipped);
            if (skipped != 0) {
                bytesSkipped += skipped;
            } else if (read() < 0) { // EOF
                break;
            } else { // skipped == 0 and EOF not reached
                bytesSkipped++;
            }
        }
        return bytesSkipped;
    }
}
