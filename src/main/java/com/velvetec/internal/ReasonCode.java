/*
 * Wraps an input stream made of fixed-size blocks and returns each block after XORing it with
 * bytes drawn from two long-array states that advance once per block. A one-byte lookahead tells
 * when the current block is the last; trailing padding is then dropped from that block. The input
 * length must be a multiple of the block size, otherwise reading throws IllegalStateException, and
 * an empty input also throws on the first read.
 */
package com.velvetec.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that descrambles the blocks read from the underlying stream.
 */
public final class ReasonCode
        extends FilterInputStream
{
    private final int blockSize;
    private long[] stateA;
    private long[] stateB;
    private byte[] block;
    private int blockPos;
    private int blockLimit;
    private int firstByte = Integer.MAX_VALUE; // MAX = not read yet, < 0 = end of stream
    private short round;

    public ReasonCode(InputStream in, int keyA, int keyB, short size, int keyBSize, int mask)
            throws IOException
    {
        super(in);
        // The block size is clamped to 4..8 bytes, so size 2 becomes 4 and size 16 becomes 8; each
        // block byte then maps to one of the eight bytes of a long state word.
        this.blockSize = Math.min(Math.max(size, 4), 8);
        this.block = new byte[blockSize];
        this.stateA = new long[4];
        this.stateB = new long[4];
        this.blockPos = blockSize;
        this.blockLimit = blockSize;
        this.stateA = PermissionNotGrantedException.values(keyA ^ mask, blockSize ^ mask);
        this.stateB = PermissionNotGrantedException.values(keyB ^ mask, keyBSize ^ mask);
    }

    @Override
    public int read()
            throws IOException
    {
        ensureBlock();
        return blockPos >= blockLimit ? -1 : (block[blockPos++] & 0xff);
    }

    @Override
    public int read(byte[] b, int off, int len)
            throws IOException
    {
        int i;
        for (i = off; i < off + len; i++) {
            ensureBlock();
            if (blockPos >= blockLimit) {
                // Returns the number of bytes copied, i - off; for example off 0 and len 10 with
                // six bytes left returns 6, and -1 comes back only when nothing was copied.
                return i == off ? -1 : len - (off + len - i);
            } else {
                b[i] = block[blockPos++];
            }
        }
        return len;
    }

    @Override
    public long skip(long n)
            throws IOException
    {
        long pos = 0;
        // Skips by reading each byte, so skipped blocks still advance the state and later blocks
        // are XORed with the right bytes.
        while (pos < n && read() != -1) {
            pos++;
        }
        return pos;
    }

    @Override
    public int available()
            throws IOException
    {
        // Counts only the bytes left in the current block, and may block while reading the next
        // block when the current one is used up.
        ensureBlock();
        return blockLimit - blockPos;
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    // ~ Implementation =================================================================

    private void scrambleBlock()
    {
        // v takes the remainder of stateA[round] times the constant plus stateB[round+2], while
        // stateB[round+3] takes the quotient of the same kind of sum built from stateA[round+3]; v
        // then replaces stateA[round+3]. All indexes are mod 4.
        long v = (stateA[round % 4] * 2147483085 + stateB[(round + 2) % 4]) % Integer.MAX_VALUE;
        stateB[(round + 3) % 4]
                = (stateA[(round + 3) % 4] * 2147483085 + stateB[(round + 2) % 4]) / Integer.MAX_VALUE;
        stateA[(round + 3) % 4] = v;
        for (int i = 0; i < blockSize; i++) {
            // Byte i is XORed with bits 8i to 8i+7 of stateA[round]; for example byte 2 takes bits
            // 16 to 23.
            block[i] = (byte)(block[i] ^ ((stateA[round] >> (i * 8)) & 0xff));
        }
        round = (short)((round + 1) % 4);
    }

    private int ensureBlock()
            throws IOException
    {
        // Read one byte ahead so the end of the input stream is known
        // when the current block is complete.
        if (firstByte == Integer.MAX_VALUE) {
            firstByte = in.read();
        }

        if (blockPos == blockSize) {
            block[0] = (byte)firstByte;
            if (firstByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int pos = 1;
            while (true) {
                int read = in.read(block, pos, blockSize - pos);
                if (read <= 0) {
                    break;
                }
                pos += read;
                if (pos >= blockSize) {
                    break;
                }
            }
            if (pos < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            scrambleBlock();
            // This lookahead byte decides whether the block just decoded is the last; for example
            // with block size 8, end of stream next and a final byte of 3, blockLimit becomes 5
            // and three bytes are never returned.
            firstByte = in.read();
            blockPos = 0;
            // The last byte of the final block holds the padding length.
            blockLimit = firstByte < 0
                    ? blockSize - (block[blockSize - 1] & 0xff) : blockSize;
            return blockLimit;
        } else {
            return blockLimit;
        }
    }
}
