/*
 * compress builds a CompressJob, starts it on AsyncTask's shared thread pool and returns it, so
 * the caller can cancel the job or swap its listener. On the main thread the listener hears
 * onStart, then onProgress values published from transcode, then one of onSuccess, onFail or
 * onCancel. transcode runs the extractor, decoder, encoder and muxer loop on the background
 * thread. It hands each decoded frame to copyImage, and keepRatio sets the target bit rate. An
 * exception or a cancellation deletes the destination file.
 */
package com.core;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Compresses one video with Android's media APIs: the video track is decoded (MediaExtractor,
 * MediaCodec) and encoded again as H.264 at a lower bit rate, frame by frame through the codecs'
 * YUV images; the audio track is copied as it is; MediaMuxer writes both to the destination.
 * The compress type sets the new bit rate: 3 keeps 8 %, 2 keeps 27.6 %, 1 keeps 53.6 % of the
 * original (the savings the page shows). Runs as a cancellable background job.
 */
public final class VideoCompressor {

    /**
     * Every dequeue waits at most 10 ms; a negative index means nothing was ready, and the loop
     * simply tries again on its next pass.
     */
    private static final long TIMEOUT_US = 10000L;

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onCancel();

        /** percent 0..100 */
        void onProgress(float percent);
    }

    private VideoCompressor() {
    }

    /**
     * THREAD_POOL_EXECUTOR lets several jobs run side by side rather than queueing on AsyncTask's
     * serial executor.
     */
    public static CompressJob compress(int type, String srcPath, String destPath, CompressListener listener) {
        CompressJob job = new CompressJob(type, srcPath, destPath, listener);
        job.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return job;
    }

    /** The share of the original bit rate kept by a compress type. */
    static float keepRatio(int type) {
        // Any type other than 2 or 3 falls to 0.536. Example: 2,000,000 bps with type 2 gives
        // 552,000 bps.
        if (type == 3) {
            return 0.08f;
        } else if (type == 2) {
            return 0.276f;
        }
        return 0.536f;
    }

    public static class CompressJob extends AsyncTask<Void, Float, Boolean> {
        private final int type;
        private final String srcPath;
        private final String destPath;
        /**
         * volatile makes a listener set through setListener visible to the callbacks; while the
         * listener is null, events are dropped.
         */
        private volatile CompressListener listener;

        CompressJob(int type, String srcPath, String destPath, CompressListener listener) {
            this.type = type;
            this.srcPath = srcPath;
            this.destPath = destPath;
            this.listener = listener;
        }

        public void setListener(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                transcode();
                // If transcode returned early because of cancellation, the result is false;
                // AsyncTask then calls onCancelled instead of onPostExecute.
                return !isCancelled();
            } catch (Exception e) {
                // Removes the partly written output before reporting failure through
                // onPostExecute.
                new File(destPath).delete();
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            if (listener != null) {
                listener.onProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }

        @Override
        protected void onCancelled() {
            // Cancellation also removes the partial output, because transcode stops mid-stream and
            // leaves the file incomplete.
            new File(destPath).delete();
            if (listener != null) {
                listener.onCancel();
            }
        }

        private void transcode() throws Exception {
            // Two extractors read the same file so the audio track can be read from its own
            // position after the video loop has consumed the video samples.
            MediaExtractor videoExtractor = new MediaExtractor();
            MediaExtractor audioExtractor = new MediaExtractor();
            MediaCodec decoder = null;
            MediaCodec encoder = null;
            MediaMuxer muxer = null;
            try {
                videoExtractor.setDataSource(srcPath);
                audioExtractor.setDataSource(srcPath);
                int videoTrack = -1;
                int audioTrack = -1;
                // Only the first video track and the first audio track are kept; later tracks of
                // either kind are ignored.
                for (int i = 0; i < videoExtractor.getTrackCount(); i++) {
                    String mime = videoExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime == null) {
                        continue;
                    }
                    if (videoTrack < 0 && mime.startsWith("video/")) {
                        videoTrack = i;
                    } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                        audioTrack = i;
                    }
                }
                // The exception reaches doInBackground, which deletes the destination and reports
                // onFail.
                if (videoTrack < 0) {
                    throw new IllegalArgumentException("no video track: " + srcPath);
                }
                videoExtractor.selectTrack(videoTrack);
                MediaFormat inFormat = videoExtractor.getTrackFormat(videoTrack);
                int width = inFormat.getInteger(MediaFormat.KEY_WIDTH);
                int height = inFormat.getInteger(MediaFormat.KEY_HEIGHT);
                long durationUs = inFormat.containsKey(MediaFormat.KEY_DURATION) ? inFormat.getLong(MediaFormat.KEY_DURATION) : 0L;
                // Without a stored bit rate, one is estimated from the file size. Example:
                // 10,000,000 bytes over 20,000,000 µs gives 4,000,000 bps. The math is done in
                // long to avoid overflow, and 2,000,000 is used when the duration is unknown.
                int bitRate = inFormat.containsKey(MediaFormat.KEY_BIT_RATE) ? inFormat.getInteger(MediaFormat.KEY_BIT_RATE)
                        : (durationUs > 0 ? (int) (new File(srcPath).length() * 8L * 1000000L / durationUs) : 2000000);

                MediaFormat outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
                outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                // The floor of 100,000 bps applies to tiny sources. Example: 1,000,000 bps with
                // type 3 gives 80,000, which is raised to 100,000.
                outFormat.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(100000, (int) (bitRate * keepRatio(type))));
                outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
                outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

                decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
                // Asking the decoder for flexible YUV lets getOutputImage return planes that
                // copyImage can read.
                inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                decoder.configure(inFormat, null, null, 0);
                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                decoder.start();
                encoder.start();

                muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // The rotation is carried over as a hint because the re-encoded frames keep the
                // stored, unrotated orientation.
                muxer.setOrientationHint(inFormat.containsKey(MediaFormat.KEY_ROTATION) ? inFormat.getInteger(MediaFormat.KEY_ROTATION) : 0);
                int muxAudioTrack = -1;
                if (audioTrack >= 0) {
                    audioExtractor.selectTrack(audioTrack);
                    // The audio track is added before the muxer starts, since a started muxer
                    // accepts no new tracks; the video track is added later, when the encoder
                    // reports its format.
                    muxAudioTrack = muxer.addTrack(audioExtractor.getTrackFormat(audioTrack));
                }
                int muxVideoTrack = -1;
                boolean muxerStarted = false;

                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                MediaCodec.BufferInfo decodedInfo = new MediaCodec.BufferInfo();
                // Holds a decoded buffer index until the encoder frees an input buffer, so a frame
                // is not dropped while the encoder is busy.
                int pendingOut = -1;
                boolean inputDone = false;
                boolean decodeDone = false;
                boolean encodeDone = false;
                // Each pass feeds at most one sample to the decoder, moves at most one frame to
                // the encoder and drains at most one encoder output.
                while (!encodeDone) {
                    if (isCancelled()) {
                        // Returning still runs the finally block, which releases every codec,
                        // extractor and the muxer.
                        return;
                    }
                    if (!inputDone) {
                        int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                        if (in >= 0) {
                            int size = videoExtractor.readSampleData(decoder.getInputBuffer(in), 0);
                            // A negative size means the samples are exhausted, so end-of-stream
                            // goes to the decoder.
                            if (size < 0) {
                                decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                decoder.queueInputBuffer(in, 0, size, videoExtractor.getSampleTime(), 0);
                                videoExtractor.advance();
                            }
                        }
                    }
                    if (!decodeDone) {
                        if (pendingOut < 0) {
                            // Negative info codes from the decoder leave pendingOut negative, so
                            // nothing is sent to the encoder and the dequeue is retried on the
                            // next pass.
                            pendingOut = decoder.dequeueOutputBuffer(decodedInfo, TIMEOUT_US);
                        }
                        int encIn = pendingOut >= 0 ? encoder.dequeueInputBuffer(TIMEOUT_US) : -1;
                        if (encIn >= 0) {
                            // The decoder's end-of-stream becomes the encoder's, and that buffer's
                            // image is not copied.
                            if ((decodedInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                encoder.queueInputBuffer(encIn, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                decodeDone = true;
                            } else {
                                int size = copyImage(decoder.getOutputImage(pendingOut), encoder.getInputImage(encIn));
                                encoder.queueInputBuffer(encIn, 0, size, decodedInfo.presentationTimeUs, 0);
                                if (durationUs > 0) {
                                    // Progress is capped at 99 until the audio is written.
                                    // Example: a frame at 15 s of a 20 s video reports 75.
                                    publishProgress(Math.min(99f, decodedInfo.presentationTimeUs * 100f / durationUs));
                                }
                            }
                            // The decoder buffer is released only after its image has been copied,
                            // because the image belongs to that buffer.
                            decoder.releaseOutputBuffer(pendingOut, false);
                            pendingOut = -1;
                        }
                    }
                    int encOut = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    // This runs when the encoder reports its output format; the muxer starts here
                    // because it needs that format to add the video track.
                    if (encOut == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        muxVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                        muxer.start();
                        muxerStarted = true;
                    } else if (encOut >= 0) {
                        ByteBuffer data = encoder.getOutputBuffer(encOut);
                        // Codec-config buffers are skipped because their data is already part of
                        // the output format given to addTrack.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxerStarted) {
                            muxer.writeSampleData(muxVideoTrack, data, info);
                        }
                        // The encoder's end-of-stream flag ends the loop.
                        encodeDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        encoder.releaseOutputBuffer(encOut, false);
                    }
                }
                // Audio is copied unchanged only after all video is written, with each sample's
                // time and flags. Each sample must fit the 1 MB buffer.
                if (muxAudioTrack >= 0 && muxerStarted) {
                    ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
                    MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
                    int size;
                    while ((size = audioExtractor.readSampleData(buffer, 0)) >= 0) {
                        audioInfo.set(0, size, audioExtractor.getSampleTime(), audioExtractor.getSampleFlags());
                        muxer.writeSampleData(muxAudioTrack, buffer, audioInfo);
                        audioExtractor.advance();
                    }
                }
                publishProgress(100f);
            } finally {
                videoExtractor.release();
                audioExtractor.release();
                if (decoder != null) {
                    decoder.release();
                }
                if (encoder != null) {
                    encoder.release();
                }
                if (muxer != null) {
                    try {
                        // stop throws when the muxer never started, for example after a failure
                        // before the encoder reported its format; release still runs afterwards.
                        muxer.stop();
                    } catch (IllegalStateException ignored) {
                        // never started
                    }
                    muxer.release();
                }
            }
        }

        /** Copies the Y, U and V planes of one frame row by row; returns the bytes written. */
        private static int copyImage(Image src, Image dst) {
            // The frame is treated as 4:2:0, with chroma planes at half width and half height.
            // Example: 1280×720 gives 921,600 + 2 × 230,400 = 1,382,400 bytes.
            int written = 0;
            Image.Plane[] in = src.getPlanes();
            Image.Plane[] out = dst.getPlanes();
            for (int p = 0; p < 3; p++) {
                int w = p == 0 ? dst.getWidth() : dst.getWidth() / 2;
                int h = p == 0 ? dst.getHeight() : dst.getHeight() / 2;
                ByteBuffer inBuf = in[p].getBuffer();
                ByteBuffer outBuf = out[p].getBuffer();
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        // Absolute get and put on each side's own row and pixel stride let planar
                        // and interleaved layouts be copied into each other.
                        outBuf.put(y * out[p].getRowStride() + x * out[p].getPixelStride(),
                                inBuf.get(y * in[p].getRowStride() + x * in[p].getPixelStride()));
                    }
                }
                written += w * h;
            }
            // The count is the number of samples copied, not the buffer's capacity, and is the
            // size queued to the encoder.
            return written;
        }
    }
}
