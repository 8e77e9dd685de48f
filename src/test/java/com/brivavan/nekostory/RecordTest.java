/*
 * Checks voice recording. A fake microphone, installed as Robolectric's AudioRecord source, feeds
 * seeded random bytes once. startRecord must create the voice directory and read those bytes, and
 * finishRecord returns them as a WAV after a 44-byte header. finishRecord gives null with a toast
 * when nothing was recorded or the input was too long. A second startRecord must release the first
 * AudioRecord.
 */
package com.brivavan.nekostory;

import static org.junit.Assert.*;

import android.media.AudioRecord;
import android.os.Environment;

import com.brivavan.nekostory.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Random;

public class RecordTest extends GameTest {
	/** A microphone that gives its data once, then nothing. */
	private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
		final byte[] data;
		private int given;

		Microphone(int size) {
			data = new byte[size];
			// Seeding with the size makes the bytes repeat for any given length.
			new Random(size).nextBytes(data);
			ShadowAudioRecord.setSource(this);
		}

		@Override
		public synchronized int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
			// Returns 0 once drained. For example, 16000 bytes read in calls of 4096 give 4096,
			// 4096, 4096, 3712 and then 0.
			int read = Math.min(size, data.length - given);
			System.arraycopy(data, given, buffer, offset, read);
			given += read;
			return read;
		}

		synchronized boolean drained() {
			return given == data.length;
		}
	}

	private static int littleEndian(byte[] wav, int at) {
		// WAV header fields are 4-byte little-endian ints.
		return ByteBuffer.wrap(wav, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	@Test
	public void recordingIsAWavOfTheMicrophone() {
		assertTrue(game.HasRecordPermission());
		Microphone microphone = new Microphone(16000);
		game.startRecord();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/brivavan/sweetshop/voice").isDirectory());
		await(microphone::drained);
		byte[] wav = game.finishRecord();
		assertEquals("RIFF", new String(wav, 0, 4));
		// The RIFF size is the file length minus its 8-byte tag and size field, offset 24 holds
		// the sample rate, and offset 40 holds the data size. For 16000 bytes the file is 16044
		// long, the RIFF size is 16036 and the data size is 16000.
		assertEquals(wav.length - 8, littleEndian(wav, 4));
		assertEquals("WAVEfmt ", new String(wav, 8, 8));
		assertEquals(8000, littleEndian(wav, 24));
		assertEquals(wav.length - 44, littleEndian(wav, 40));
		assertArrayEquals(microphone.data, Arrays.copyOfRange(wav, 44, wav.length));
	}

	@Test
	public void tooLongOrNoRecordingGivesNull() {
		assertNull(game.finishRecord());
		assertTrue(toasted(game.getString(R.string.str_cant_rec_voice)));
		ShadowToast.reset();
		// 256 KiB of input counts as too long, so finishRecord gives null.
		Microphone microphone = new Microphone(256 * 1024);
		game.startRecord();
		await(microphone::drained);
		assertNull(game.finishRecord());
		assertTrue(toasted(game.getString(R.string.str_cant_rec_voice)));
	}

	@Test
	public void secondRecordingReleasesTheFirst() {
		// An empty microphone, so the recording below holds only the 44-byte header.
		new Microphone(0);
		game.startRecord();
		AudioRecord first = ReflectionHelpers.getField(ReflectionHelpers.getField(game, "extAudioRecorder"), "audioRecorder");
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, first.getRecordingState());
		game.startRecord();
		// The first recorder must be uninitialized once the second recording starts.
		assertEquals(AudioRecord.STATE_UNINITIALIZED, first.getState());
		assertEquals(44, game.finishRecord().length);
	}
}
