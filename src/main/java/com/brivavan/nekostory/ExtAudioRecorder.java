package com.brivavan.nekostory;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as 16-bit mono PCM at 8 kHz into a WAV file. The RIFF header is written
 * with zero sizes in prepare and its sizes are set in stop, once the length of the data is known.
 */
public class ExtAudioRecorder {
	private static final String TAG = "ExtAudioRecorder";
	private static final int SAMPLE_RATE = 8000;
	private static final short CHANNELS = 1;
	private static final short BITS_PER_SAMPLE = 16;
	private static final int HEADER_SIZE = 44;

	private String filePath;
	private AudioRecord audioRecorder;
	private RandomAccessFile randomAccessWriter;
	private Thread recordThread;
	private volatile boolean recording;
	private int payloadSize;

	/**
	 * Only the uncompressed WAV recorder is provided; compressed is not used.
	 */
	public static ExtAudioRecorder getInstanse(boolean compressed) {
		return new ExtAudioRecorder();
	}

	public void setOutputFile(String path) {
		filePath = path;
	}

	/**
	 * Opens the output file, writes the header and sets up the microphone.
	 */
	public void prepare() {
		try {
			randomAccessWriter = new RandomAccessFile(filePath, "rw");
			randomAccessWriter.setLength(0);
			writeHeader(0);
			payloadSize = 0;
		} catch (IOException e) {
			Log.e(TAG, "prepare: " + e);
			randomAccessWriter = null;
			return;
		}
		int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5 * 2);
		audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
	}

	/**
	 * Starts the capture; a worker thread appends what the microphone gives to the file.
	 */
	public void start() {
		if (audioRecorder == null || randomAccessWriter == null) {
			Log.e(TAG, "start() called before a successful prepare()");
			return;
		}
		audioRecorder.startRecording();
		recording = true;
		recordThread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[SAMPLE_RATE / 10 * 2];
				while (recording) {
					int read = audioRecorder.read(buffer, 0, buffer.length);
					if (read > 0) {
						try {
							randomAccessWriter.write(buffer, 0, read);
							payloadSize += read;
						} catch (IOException e) {
							Log.e(TAG, "write: " + e);
							recording = false;
						}
					}
				}
			}
		});
		recordThread.start();
	}

	/**
	 * Ends the capture and sets the header's sizes. Throws IllegalStateException when nothing is
	 * being recorded.
	 */
	public void stop() {
		if (!recording) {
			throw new IllegalStateException("stop() called while not recording");
		}
		recording = false;
		try {
			recordThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		audioRecorder.stop();
		try {
			writeHeader(payloadSize);
			randomAccessWriter.close();
		} catch (IOException e) {
			Log.e(TAG, "stop: " + e);
		}
		randomAccessWriter = null;
	}

	/**
	 * Frees the microphone; a recording still running is stopped first.
	 */
	public void release() {
		if (recording) {
			stop();
		}
		if (audioRecorder != null) {
			audioRecorder.release();
			audioRecorder = null;
		}
		if (randomAccessWriter != null) {
			try {
				randomAccessWriter.close();
			} catch (IOException e) {
				Log.e(TAG, "release: " + e);
			}
			randomAccessWriter = null;
		}
	}

	private void writeHeader(int dataSize) throws IOException {
		int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
		randomAccessWriter.seek(0);
		randomAccessWriter.writeBytes("RIFF");
		randomAccessWriter.writeInt(Integer.reverseBytes(HEADER_SIZE - 8 + dataSize));
		randomAccessWriter.writeBytes("WAVEfmt ");
		randomAccessWriter.writeInt(Integer.reverseBytes(16)); // fmt 块大小
		randomAccessWriter.writeShort(Short.reverseBytes((short) 1)); // PCM
		randomAccessWriter.writeShort(Short.reverseBytes(CHANNELS));
		randomAccessWriter.writeInt(Integer.reverseBytes(SAMPLE_RATE));
		randomAccessWriter.writeInt(Integer.reverseBytes(byteRate));
		randomAccessWriter.writeShort(Short.reverseBytes((short) (CHANNELS * BITS_PER_SAMPLE / 8)));
		randomAccessWriter.writeShort(Short.reverseBytes(BITS_PER_SAMPLE));
		randomAccessWriter.writeBytes("data");
		randomAccessWriter.writeInt(Integer.reverseBytes(dataSize));
		randomAccessWriter.seek(randomAccessWriter.length());
	}
}
