/*
 * Runs a nine-cell lucky-draw board with timed highlight animation, rewarded-ad chances,
 * background music and a scrolling danmu feed. initRewardList fills prizeItems in grid order.
 * startDraw checks the drawing flag and the network. beginDraw picks a cell with
 * determineDrawIndex, and startLuckyDraw queues timed ring messages on drawHandler that end in
 * onLuckyDrawEnd. That method records the result, shows a dialog or draws again, then rebuilds the
 * list and clears the flag. When no chances remain, showRewardAdOrLoad gets an ad whose reward
 * restarts startDraw. prizeItems, drawing, currentPrizeIndex and drawHandler are shared by all of
 * these, and onDestroy empties the handler queue.
 */
package com.adsdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.gd.coin.R;
import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobi.android.RewardAd;

import org.jetbrains.annotations.NotNull;

public class LuckyDrawPresenter extends BasePresenter2<LuckyDrawView> {

    /**
     * 奖励项列表，存储所有奖品的绘制项信息
     */
    public final List<DrawItem> prizeItems = new ArrayList<>();

    /**
     * 当前抽奖状态，true表示正在抽奖，false表示空闲
     */
    public boolean drawing = false;

    /**
     * 当前中奖项
     */
    public int currentPrizeIndex = -1;

    /**
     * Created lazily by playBackgroundMusic, then paused or resumed in place; onDestroy stops,
     * releases and nulls it.
     */
    public MediaPlayer backgroundPlayer;

    /**
     * Set only by onDestroy, so the completion listener stops restarting a player that is being
     * released.
     */
    public boolean destroyed = false;


    /**
     * The no-argument Handler uses the Looper of the thread that builds the presenter. Every ring
     * step, delayed start and danmu runnable goes through it, so one removeCallbacksAndMessages
     * call cancels them all.
     */
    @SuppressLint("HandlerLeak")
    public Handler drawHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // sendRingMessage puts the cell being switched off in arg1 and the cell being lit in
            // arg2. The local names here are the other way round.
            int nextRingIndex = msg.arg1;
            int currentRingIndex = msg.arg2;
            // An arg1 of -1 means there is no earlier cell to switch off, so only the cell in arg2
            // is lit.
            if (nextRingIndex == -1) {
                ((DrawItemBean) prizeItems.get(currentRingIndex)).setScroll(true);
                view.highlightPrize(currentRingIndex);
            } else {
                //关闭上一个光圈
                ((DrawItemBean) prizeItems.get(nextRingIndex)).setScroll(false);
                //打开当前光圈
                ((DrawItemBean) prizeItems.get(currentRingIndex)).setScroll(true);
                view.moverRing(nextRingIndex, currentRingIndex);
            }
        }
    };

    public LuckyDrawPresenter(LuckyDrawView view) {
        super(view);
    }

    public void reloadRewardAd() {
        loadRewardAd();
    }

    public void loadDanmuData() {
        try {
            // Reads the bundled JSON asset as UTF-8 and parses it into DanmuData before any danmu
            // is built.
            DanmuData danmuData = JsonParser.parse(TextFileReader.instance.read(
                    (getContext().getAssets().open("earn_lucky_draw_danmu.json")),
                    "utf-8"
            ), DanmuData.class);
            buildDanmuList(danmuData);
        } catch (IOException e) {
            // An unreadable asset is only logged, so the page simply shows no danmu.
            e.printStackTrace();
        }

    }

    public void playBackgroundMusic() {
        if (backgroundPlayer == null) {
            // The null check makes later calls do nothing while a player exists; pause and resume
            // reuse it.
            backgroundPlayer = MediaPlayer.create(getContext(), R.raw.voice_draw_bg);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setFlags(2)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();

            //降低媒体音量
            lowerStreamVolume();

            backgroundPlayer.setAudioAttributes(audioAttributes);
            backgroundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Without this check the listener would restart a player that onDestroy has
                    // stopped and released.
                    if (destroyed) {
                        return;
                    }
                    // Restarting on completion makes the track loop for as long as the page lives.
                    mp.start();
                }
            });
            backgroundPlayer.start();
        }
    }

    public void pauseBackgroundMusic() {
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
    }

    public void resumeBackgroundMusic() {
        if (backgroundPlayer != null && !backgroundPlayer.isPlaying()) {
            backgroundPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        if (drawHandler != null) {
            // Cancels every pending ring step, delayed draw start, draw-end callback and danmu
            // post, so none of them touch the view after destruction.
            drawHandler.removeCallbacksAndMessages(null);
        }
        destroyed = true;

        if (backgroundPlayer != null) {
            if (backgroundPlayer.isPlaying()) {
                backgroundPlayer.stop();
            }
            backgroundPlayer.release();
            backgroundPlayer = null;
        }

        // audioManager is set only when lowerStreamVolume got past its attachment check, so
        // without it there is no volume to put back.
        if (audioManager == null) {
            return;
        }
        //恢复媒体音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
    }


    /**
     * 初始化奖品数据
     */
    public void initRewardList() {

        // resetDrawState calls this method again after every draw. Clearing first keeps the list
        // at exactly nine entries, and each call builds new bean objects.
        prizeItems.clear();

        List<DrawItem> drawItems = createPrizeList();
        //现金1元
        DrawItemBean cash1Red = new DrawItemBean(102, 0,
                -1, "大奖1元(可提现)", 1);
        //立即抽奖
        DrawItemBean startDrawBean = new DrawItemBean(-1, 0,
                -1, "立即抽奖", 3);
        DrawItemBean quicklySpinBean = new DrawItemBean(101, 0,
                -1, "谢谢参与", 4);
        DrawItemBean phone12Bean = new DrawItemBean(105, 0,
                R.drawable.voice_lucky_cat_icon_mw_all_table, R.drawable.voice_lucky_cat_icon_mw_all_table, "iphone12手机", 2);
        //现金100元
        DrawItemBean cash100Red = new DrawItemBean(103, 0,
                -1, "现金最高100元(可提现)", 1);
        // The add order fixes the 3x3 grid: row 0 is 0-1-2, row 1 is 3-4-5, row 2 is 6-7-8, and
        // index 4 is the start button in the middle. mapRingIndex and the step tables in the
        // schedule methods hard-code this layout.
        prizeItems.add(cash1Red);
        prizeItems.add(drawItems.get(0));
        prizeItems.add(phone12Bean);
        prizeItems.add(drawItems.get(1));
        prizeItems.add(startDrawBean);
        prizeItems.add(drawItems.get(2));
        prizeItems.add(quicklySpinBean);
        prizeItems.add(drawItems.get(3));
        prizeItems.add(cash100Red);

        if (!isAttachedView()) {
            return;
        }
        view.setPrizes(prizeItems);
    }


    /**
     * 获取DrawConfig
     */
    public void loadDrawConfig() {
        // Unlike most view calls here, this one has no isAttachedView check.
        view.setDrawConfig(AppConfig.instance.getDrawConfig().getDrawIndexes());
    }


    /**
     * 开始抽奖
     */
    public void startDraw() {
        // Repeated taps during a draw hit this guard, because drawing stays true until
        // resetDrawState clears it.
        if (drawing) {
            ToastUtil2.show("正在抽奖哦~");
            return;
        }
        // The flag is set before the network check, so each early exit below must clear it again.
        drawing = true;

        //判断网络连接
        if (!NetworkMonitor.instance.isConnected()) {
            AppLogger.logger.log("startLuckyDraw net work error");
            ToastUtil2.show("网络错误，请检查网络连接");
            drawing = false;
            return;
        }
        beginDraw();
    }

    /**
     * 开始抽奖动作
     */
    public final void beginDraw() {
        // With no chances left, the ad path is called with shouldLoad true, so an ad that is not
        // cached is loaded and shown with a progress indicator.
        if (LuckyDrawPrefs.instance.getChanceCount() <= 0) {
            drawing = false;
            showRewardAdOrLoad(2,true);
            return;
        }
        // The index must already exist in prizeItems, so initRewardList has to have run first.
        int drawIndex = determineDrawIndex();
        AppLogger.logger.log("startLuckyDraw drawIndex= " + drawIndex);
        if (drawIndex == -1) {
            drawing = false;
            return;
        }
        AnalyticsTracker.logEvent("startLuckyDraw");
        // Clears every highlight flag before the 100 ms delayed start below.
        resetPrizeSelection();
        // 延迟开始转圈动画
        drawHandler.postDelayed(() -> {
            startLuckyDraw(drawIndex);
        }, 100);
    }

    /**
     * 开始普通奖品抽奖动画
     */
    public final void startLuckyDraw(int drawIndex) {
        if (!isAttachedView()) {
            return;
        }
        // Runs only while a view is attached. When it returns early, no draw-end callback is
        // queued and drawing stays set.
        view.resetRing();
        //依次亮起的动画时间，每个动画的旋转圈
        int[] animationLoop = new int[]{1000, 500, 500, 500, 500, 1000};
        // time is the running start offset in ms for each phase posted on drawHandler.
        int time = 0;
        //上次中奖的索引
        int currIndex = currentPrizeIndex;
        //计算出最开始的动画延迟时间（从上次中奖的索引转完当前一圈的时间）
        if (currIndex != -1) {
            // After an earlier win, the ring first finishes its current lap from the cell after
            // that prize. The time returned becomes the start offset of the first full ring.
            time += scheduleSpinRing(currIndex);
        } else {
            // On the first draw there is no partial lap, so the first full ring is stretched to
            // 1500 ms instead.
            animationLoop = new int[]{1500, 500, 500, 500, 500, 1000};
        }

        //每个时长各转一整圈
        for (int i : animationLoop) {
            // Each full ring is posted at its cumulative start. On a first draw the rings start at
            // 0, 1500, 2000, 2500, 3000 and 3500 ms, and time reaches 4500.
            drawHandler.postDelayed(() -> {
                scheduleFullRing(i);
            }, time);
            time += i;
        }
        AppLogger.logger.log("LuckyPhoneDrawLog", "startLuckyDraw delayTime = " + time + ",drawIndex = " + drawIndex);

        //最后一圈单独操作
        //映射后的中奖位置大于4时直接执行最后一圈
        if (mapRingIndex(drawIndex) > 4) {
            //最后一圈时间
            int lastTime = (int) (mapRingIndex(drawIndex) * 1.0f * 200);
            // lastTime is the ring position times 200, and its steps are lastTime/8 apart. Index 3
            // maps to position 8, so braking takes 1600 ms with steps 200 ms apart.
            AppLogger.logger.log("LuckyPhoneDrawLog", "最后一圈耗时1 ： " + lastTime);

            drawHandler.postDelayed(() -> {
                scheduleLastCircle(drawIndex, lastTime);
            }, time);
            time += lastTime;
        } else {
            //先匀速转一整圈
            int baseTime = 200 * 8;
            drawHandler.postDelayed(() -> {
                scheduleFullRing(baseTime);
            }, time);
            time += baseTime;
            // This uses the mapped position, as the branch above does. For index 1 it gives
            // 400 ms, so the steps are 50 ms apart.
            int lastTime = mapRingIndex(drawIndex) * 200; //最后一圈时间
            AppLogger.logger.log("LuckyPhoneDrawLog", "最后一圈耗时2 ： " + lastTime);
            drawHandler.postDelayed(() -> {
                scheduleLastCircle(drawIndex, lastTime);
            }, time);
            // Example for a first draw with drawIndex 0: the rings end at 4500, the steady ring
            // runs to 6100, and braking to position 1 adds 200 ms, so onLuckyDrawEnd is posted at
            // 6300 ms.
            time += lastTime;
        }

        //动画结束回调
        scheduleDrawEnd(time, drawIndex);
    }


    /**
     * 抽奖结束回调
     */
    public final void onLuckyDrawEnd(int drawIndex) {
        // Stored first, so the next startLuckyDraw starts its partial lap from this cell.
        currentPrizeIndex = drawIndex;

        DrawItemBean itemBean = (DrawItemBean) prizeItems.get(drawIndex);


        //如果得到的是碎片 则更新配置表
        if (itemBean.getRewardId() == 104) {
            // Reward id 104 is a fragment cell; its part type is passed to PrizeConfig.markUsed.
            PrizeConfig.markUsed(itemBean.getDrawPartType());
        } else if (itemBean.getRewardId() == 102) {
            // Both callbacks are empty, so the outcome of this request does not change anything in
            // this class.
            DrawQuota.request("30001", new RequestCallback() {
                @Override
                public void onSuccess(@NotNull MoneyProgress moneyProgress) {

                }

                @Override
                public void onError(int i, @NotNull String s) {

                }
            });
            // This count adds to totalCount in determineDrawIndex, which moves the next lookup in
            // PrizeConfig.items forward.
            LuckyDrawPrefs.instance.addOtherDrawCount(1);
        }

        AppLogger.logger.log("LuckyPhoneDrawLog", "luckyDrawEnd itemBean = " + itemBean
                + ",drawIndex = " + drawIndex);
        // With no view attached, nothing below runs, including resetDrawState.
        if (!isAttachedView()) {
            return;
        }
        view.stopSpin();
        // For reward id 101 the next draw goes through post and then postDelayed, so it is queued
        // after the 100 ms reset of drawing posted by resetDrawState below. startDraw would
        // otherwise reject it as a draw still in progress.
        if (itemBean.getRewardId() == 101) {
            //谢谢参与 则在抽奖状态重置后尝试下一次抽奖
            drawHandler.post(() -> drawHandler.postDelayed(this::drawOrRequestReward, 100));
        } else {
            // Every other result opens a dialog whose confirm callback starts the next draw or
            // asks for an ad.
            showPrizeDialog(drawIndex, itemBean);
        }
        ((DrawItemBean) prizeItems.get(currentPrizeIndex)).setScroll(false);
        view.highlightPrize(currentPrizeIndex);
        // This rebuilds prizeItems with new beans, so the itemBean held by the dialog belongs to
        // the old list.
        resetDrawState();
    }

    /**
     * 继续下一次抽奖，没有抽奖次数时通过广告获取
     */
    public final void drawOrRequestReward() {
        // Chances are checked when the task runs, not when it is posted.
        TaskRunner.with(getContext()).execute(() -> {
            if (LuckyDrawPrefs.instance.getChanceCount() <= 0) {
                showRewardAdOrLoad(1,false);
            } else {
                //开启下次抽奖
                startDraw();
            }
        });
    }

    /**
     * 动画结束回调
     */
    public final void scheduleDrawEnd(int time, int drawIndex) {
        // The total time from startLuckyDraw puts this just after the last braking step.
        drawHandler.postDelayed(() -> {
            onLuckyDrawEnd(drawIndex);
        }, time);
    }

    public final void resetDrawState() {
        // Replaces all nine beans, which also clears every highlight flag.
        initRewardList();
        // 延迟执行重置
        drawHandler.postDelayed(() -> {
            // The 100 ms delay keeps startDraw rejecting calls until the handler has worked
            // through what is already queued.
            drawing = false;
        }, 100);
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * 重置奖品选择状态
     */
    public final void resetPrizeSelection() {
        DrawItemBean prizeItem = null;
        for (DrawItem item : prizeItems) {
            prizeItem = ((DrawItemBean) item);
            prizeItem.setScroll(false);
        }

        // Called without an attachment check, unlike startLuckyDraw.
        view.clearSelection();
    }

    /**
     * 处理视频抽奖机会结果
     *
     * @param isReward 是否成功获取抽奖机会
     */
    public final void onVideoRewardResult(boolean isReward, int reason) {
        // reason is only logged; it carries the rewardIndex passed by the ad callers.
        AppLogger.logger.log("videoReward isReward = " + isReward + ",eventType = " + reason);
        if (isReward) {
            AnalyticsTracker.reportEvent("videoReward");
            // A rewarded view re-enters startDraw, which goes through the network and chance
            // checks again.
            startDraw();
        } else {
            ToastUtil2.show("非常抱歉，广告播放失败了,请稍后再试");
        }
    }


    /**
     * 获取当前抽奖索引
     *
     * @return 抽奖索引
     */
    public final int determineDrawIndex() {
        // 获取当前的碎片奖励总数
        double phonePartCount = LuckyDrawPrefs.instance.getPhonePartCount();
        //获取其他奖励抽奖次数
        int otherDrawCount = LuckyDrawPrefs.instance.getOtherDrawCount();
        //获取得抽奖次数
        int drawRewardCount = LuckyDrawPrefs.instance.getDrawRewardCount();
        //获取总次数
        int totalCount = otherDrawCount + drawRewardCount;
        AppLogger.logger.log("LuckyPhoneDrawLog", "获取当前抽奖索引，当前总次数= " + totalCount + ",抽奖普通礼物 = "
                + otherDrawCount + ",中碎片得次数 = " + drawRewardCount);
        //先判断是否凑齐了碎片 如果已经凑齐了碎片 则只在普通的奖励中抽奖
        if (phonePartCount >= 9.9) {
            // Once the stored fragment total reaches 9.9, fragment cells can no longer be chosen.
            // Only the 101 cell, when DrawQuota.check(100) is true, or the 102 cell remains.
            if (canDrawFree()) {
                return findIndexByType(101);
            }
            return findIndexByType(102);
        }
        // When the draw count has passed the end of PrizeConfig.items, the same two-way fallback
        // is used.
        if (!(totalCount < PrizeConfig.items.size())) {
            if (canDrawFree()) {
                return findIndexByType(101);
            }
            //直接找到普通奖励
            return findIndexByType(102);
        }
        //首先找到本次要抽取的数据
        DrawItemBean targetItem = PrizeConfig.items.get(totalCount);
        // The count indexes PrizeConfig.items in order. Example: with 2 other draws and 1 draw
        // reward, entry 3 is taken.
        if (targetItem.getRewardId() == 104) {
            double targetNumber = 0;
            // Part types 2001 to 2004 become 2, 1, 0.5 and 0.1. Any other type leaves 0.
            switch (targetItem.getDrawPartType()) {
                case 2001:
                    targetNumber = 2;
                    break;
                case 2002:
                    targetNumber = 1;
                    break;
                case 2003:
                    targetNumber = 0.5;
                    break;
                case 2004:
                    targetNumber = 0.1;
                    break;
            }
            //判断是否触发对应等级的碎片
            if (PrizeConfig.tryWin(targetNumber, "lucky_phone")) {

                // When tryWin returns true, the fragment cell is skipped and the result falls back
                // to 101 or 102.
                if (canDrawFree()) {
                    return findIndexByType(101);
                }

                return findIndexByType(102);
            }
        }

        // This check also overrides a 102 or fragment entry from the table.
        if (canDrawFree()) {
            return findIndexByType(101);
        }

        if (targetItem.getRewardId() == 102) {
            return findIndexByType(102);
        }

        // Searches by part type, so the result is the grid cell holding that fragment; for example
        // 2003 is index 5.
        return findRewardIndex(targetItem.getDrawPartType());
    }

    public final boolean canDrawFree() {
        // A true result here always sends determineDrawIndex to the reward id 101 cell.
        return DrawQuota.check(100);
    }

    public final int findRewardIndex(int type) {
        // Returns the first cell with a matching part type and throws if none matches, so the
        // rebuilt list must contain that type.
        for (int i = 0; i < prizeItems.size(); i++) {
            if (((DrawItemBean) prizeItems.get(i)).getDrawPartType() == type) {
                return i;
            }
        }
        throw new IllegalStateException("getCurrentRewardIndex error");
    }

    public final int findIndexByType(int type) {
        for (int i = 0; i < prizeItems.size(); i++) {
            // Returns the first cell whose reward id matches and throws when none does. The 101
            // and 102 lookups depend on initRewardList having added those cells.
            if (((DrawItemBean) prizeItems.get(i)).getRewardId() == type) {
                return i;
            }
        }
        throw new IllegalStateException("getCurrentRewardIndex error");
    }

    public int savedVolume;
    public AudioManager audioManager;

    public final void lowerStreamVolume() {
        if (!isAttachedView()) {
            return;
        }
        //获取 AudioManager 实例
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // getSystemService can return null; in that case no volume is saved and onDestroy leaves
        // the stream alone.
        if (audioManager == null) {
            return;
        }
        // 获取当前媒体音量的最大值
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // This value is what onDestroy puts back.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前的媒体音量
        // A muted stream is left as it is. Otherwise it drops to a truncated tenth of the maximum:
        // a maximum of 15 gives (int) 1.5 = 1.
        if (savedVolume == 0) {
            return;
        }
        // 音量降为最大值的10%
        int lowerVolume = (int) (maxVolume * 0.1);
        // 设置媒体音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lowerVolume, 0);
    }


    // 将奖品索引映射为转圈顺序中的位置
    public final int mapRingIndex(int targetIndex) {
        // The result is the 1-based step in the clockwise ring 0,1,2,5,8,7,6,3. So 0 gives 1, 5
        // gives 4, 3 gives 8, and 4 comes back unchanged.
        int position = targetIndex;
        if (targetIndex <= 2) {
            position += 1;
        } else if (targetIndex == 3) {
            position = 8;
        } else if (targetIndex == 5) {
            position = 4;
        } else if (targetIndex == 6) {
            position = 7;
        } else if (targetIndex == 7) {
            position = 6;
        } else if (targetIndex == 8) {
            position = 5;
        }
        return position;
    }

    /**
     * 从上次中奖位置转完当前一圈
     *
     * @return 所需的时间
     */
    public final int scheduleSpinRing(int targetIndex) {
        int delayTime = 0;
        // The modulo turns position 8 (index 3) into 0, so the lap restarts at cell 0, the cell
        // after 3.
        int afterMapIndex = mapRingIndex(targetIndex) % 8;
        int baseSpaceTime = 1500;
        // The remaining steps get their share of 1500 ms. After a win at index 1, the start step
        // is 2 and the result is 0.75 × 1500 = 1125 ms.
        int result = (int) (((8 - afterMapIndex) * 1.0f / 8) * baseSpaceTime);
        delayTime = result;
        //发送网格转动的消息
        for (int i = afterMapIndex; i < 8; i++) {
            // Each step is sent with its absolute number, so steps before afterMapIndex are
            // skipped, not shifted. With 1125 ms, steps 2 to 7 land at 280 to 980 ms.
            if (i == 0) {
                sendRingMessage(3, i, i, result);
            } else if (i <= 2) {
                sendRingMessage(i - 1, i, i, result);
            } else if (i == 3) {
                sendRingMessage(2, 5, i, result);
            } else if (i == 4) {
                sendRingMessage(5, 8, i, result);
            } else if (i == 5) {
                sendRingMessage(8, 7, i, result);
            } else if (i == 6) {
                sendRingMessage(7, 6, i, result);
            } else {
                sendRingMessage(6, 3, i, result);
            }
        }
        return delayTime;
    }

    /**
     * 旋转8个圈的动画
     *
     * @param baseTime 依次亮起的动画时间
     */
    public final void scheduleFullRing(int baseTime) {
        //发送8次转动消息
        for (int i = 0; i < 8; i++) {
            if (i == 0) {
                // This step table matches the ring order in mapRingIndex. Each step switches off
                // the previous cell and lights the next, and step 0 closes the loop from cell 3.
                sendRingMessage(3, i, i, baseTime);
            } else if (i <= 2) {
                sendRingMessage(i - 1, i, i, baseTime);
            } else if (i == 3) {
                sendRingMessage(2, 5, i, baseTime);
            } else if (i == 4) {
                sendRingMessage(5, 8, i, baseTime);
            } else if (i == 5) {
                sendRingMessage(8, 7, i, baseTime);
            } else if (i == 6) {
                sendRingMessage(7, 6, i, baseTime);
            } else if (i == 7) {
                sendRingMessage(6, 3, i, baseTime);
            }
        }
    }

    /**
     * 刹车动画
     *
     * @param drawIndex 中奖的索引
     * @param duration  刹车动画时间，最后1圈，最后2圈，最后3圈。。。
     */
    public final void scheduleLastCircle(int drawIndex, int duration) {
        //将索引进行映射
        int targetPosition = mapRingIndex(drawIndex);
        // Lights steps 0 to targetPosition-1, so the last lit cell is the prize cell. Position 4
        // ends on step 3, which lights cell 5.
        AppLogger.logger.log("startLastCircle position = " + targetPosition);
        //发送消息，从0索引开始遍历
        for (int i = 0; i < targetPosition; i++) {
            //亮起第一个
            if (i == 0) {
                sendRingMessage(3, i, i, duration);
            } else if (i <= 2) {
                //亮起第2,3个
                sendRingMessage(i - 1, i, i, duration);
            } else if (i == 3) {
                sendRingMessage(2, 5, i, duration);
            } else if (i == 4) {
                sendRingMessage(5, 8, i, duration);
            } else if (i == 5) {
                sendRingMessage(8, 7, i, duration);
            } else if (i == 6) {
                sendRingMessage(7, 6, i, duration);
            } else if (i == 7) {
                sendRingMessage(6, 3, i, duration);
            }
        }
    }

    /**
     * 发送旋转信息
     *
     * @param fromIndex    源索引
     * @param targetIndex  目标索引
     * @param currentIndex 当前步骤序号
     * @param duration     一圈的时间
     */
    public final void sendRingMessage(int fromIndex, int targetIndex, int currentIndex, int duration) {
        Message msg = Message.obtain();
        msg.arg1 = fromIndex;
        msg.arg2 = targetIndex;
        // Integer division truncates the spacing. For 500 ms it is 62 ms, so step 7 fires at 434
        // ms, not 437.5.
        duration = (duration / 8) * currentIndex;
        drawHandler.sendMessageDelayed(msg, duration);
    }

    public final List<DrawItem> createPrizeList() {
        List<DrawItem> drawItems = new ArrayList<>();
        //碎片
        DrawItemBean piece2Red = new DrawItemBean(104, 2001,
                R.drawable.voice_lucky_draw_phone_debris, "iphone12碎片*2", 2);
        DrawItemBean piece1Red = new DrawItemBean(104, 2002,
                R.drawable.voice_lucky_draw_phone_debris, "iphone12碎片*1", 2);
        //碎片
        DrawItemBean piece01Red = new DrawItemBean(104, 2004,
                R.drawable.voice_lucky_draw_phone_debris, "iphone12碎片*0.1", 2);
        //碎片
        DrawItemBean piece05Red = new DrawItemBean(104, 2003,
                R.drawable.voice_lucky_draw_phone_debris, "iphone12碎片*0.5", 2);
        // initRewardList reads this list by position, so 0 to 3 hold part types 2001, 2002, 2003
        // and 2004 in that order.
        drawItems.add(piece2Red);
        drawItems.add(piece1Red);
        drawItems.add(piece05Red);
        drawItems.add(piece01Red);
        return drawItems;
    }

    /**
     * 展示弹幕数据流。
     */
    public final void showDanmu(List<DanmuItem> danmuItems) {
        for (int i = 0; i < danmuItems.size(); i++) {
            DanmuItem item = danmuItems.get(i);
            // Item i is posted at i × 17 s: the first shows at once, the third at 34 s. Attachment
            // is checked when each one runs.
            drawHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAttachedView()) {
                        view.addDanmu(item);
                    }
                }
            }, i * 17000);
        }
    }

    /**
     * 将读取出来的弹幕数据，进行随（洗）牌逻辑处理。
     */
    public final void buildDanmuList(DanmuData danmuData) {
        // Collections.shuffle reorders the list returned by getUsers in place.
        List<DanmuData.DanmuUser> danmuUserList = danmuData.getUsers();
        //随(洗)牌
        Collections.shuffle(danmuUserList);
        List<DanmuItem> danmuItems = new ArrayList<>();
        for (int i = 0; i < danmuUserList.size(); i++) {
            DanmuData.DanmuUser danmuUser = danmuUserList.get(i);
            DanmuItem item = new DanmuItem();
            item.setType(0);
            // Only the user id is shown as text; the value is stored separately.
            item.setText("用户" + danmuUser.getUserId());
            item.setValue(danmuUser.getValue());
            item.setImageRes(R.drawable.voice_lucky_cat_icon_mw_all_table);
            danmuItems.add(item);
        }

        // Items are built even when no view is attached, but nothing is posted then.
        if (!isAttachedView()) {
            return;
        }
        showDanmu(danmuItems);
    }

    public final void loadRewardAd() {
        // Both callbacks are empty, so this only preloads for the RewardAd.isReady check in
        // showRewardAdOrLoad.
        RewardAd.loadAd("YOUR_REWARD_AD_ID", new RewardAdLoadListener() {
            @Override
            public void onLoaded(String s, RewardAdResponse response) {

            }

            @Override
            public void onError(String s, String msg) {


            }
        });
    }

    public final void loadAdAndShow(int rewardIndex) {
        // The progress indicator stays up until one of the two load callbacks hides it.
        AdProgressHelper.getInstance().show(getContext());
        RewardAd.loadAd("YOUR_REWARD_AD_ID", new RewardAdLoadListener() {
            @Override
            public void onLoaded(String s, final RewardAdResponse response) {
                AppLogger.logger.logInfo("LuckyPhoneDrawLog" + "requestAdForRealTime video play onLoaded");
                // Hidden before showAd so the indicator does not sit over the ad.
                AdProgressHelper.getInstance().hide();
                response.showAd(new RewardAdShowListener() {
                    @Override
                    public void onADShow(String s) {

                    }

                    @Override
                    public void onADFinish(String s, boolean isReward) {

                        AppLogger.logger.logInfo("LuckyPhoneDrawLog" + "requestAdForRealTime video play finish isReward = " + isReward);
                        // The reward result drives startDraw or the failure toast, and the next ad
                        // is preloaded right away.
                        onVideoRewardResult(isReward, rewardIndex);
                        loadRewardAd();
                    }

                    @Override
                    public void onADClick(String s) {

                    }
                });
            }

            @Override
            public void onError(String s, String msg) {
                AdProgressHelper.getInstance().hide();
                AppLogger.logger.logInfo("LuckyPhoneDrawLog" + "requestAdForRealTime video play onError = " + msg);
                ToastUtil2.show("非常抱歉，加载广告失败了,请稍后再试");
            }
        });
    }

    public final void showRewardAd(int rewardIndex) {
        RewardAd.show("YOUR_REWARD_AD_ID", new RewardAdShowListener() {
            @Override
            public void onADShow(String msg) {
                // The hint shows only while the user has no chances left.
                showWatchVideoHint();
            }

            @Override
            public void onADFinish(String msg, boolean isReward) {
                AppLogger.logger.log("LuckyPhoneDrawLog", "showAdFromCache video play finish isReward = " + isReward);
                onVideoRewardResult(isReward, rewardIndex);
                loadRewardAd();

            }

            @Override
            public void onADClick(String s) {

            }
        });
    }

    public final void showWatchVideoHint() {
        if (LuckyDrawPrefs.instance.getChanceCount() <= 0) {
            ToastUtil2.show("观看完视频就可以抽奖了哦~");
        }
    }

    public final void showPrizeDialog(int drawIndex, DrawItemBean itemBean) {
        DialogContent dialogContent = new DialogContent();
        // Fragment cells get the phone name in front of their description, plus a part index for
        // the dialog.
        if (itemBean.getRewardId() == 104) {
            dialogContent.setTitle("iphone12手机" + itemBean.getDesc());
            dialogContent.setPartIndex(itemBean.getPartIndex());
        } else {
            dialogContent.setTitle(itemBean.getDesc());
        }
        // This branch compares the part type, not the reward id, with 102.
        if (itemBean.getDrawPartType() == 102) {


            RewardDialog dialog = RewardDialog.create(getContext(), itemBean);
            // Confirming uses the same path as drawOrRequestReward, but runs directly without
            // TaskRunner.
            dialog.setCallback(() -> {
                if (LuckyDrawPrefs.instance.getChanceCount() <= 0) {
                    showRewardAdOrLoad(1,false);
                } else {
                    startDraw();
                }
            });
            dialog.show("lucky_phone");

            // Only fragment results tell the view when this dialog closes.
            dialog.setOnDismissListener((dialogInterface) -> {
                //弹窗关闭后通知界面
                if (itemBean.getRewardId() == 104) {
                    view.onPrizeClosed(drawIndex, itemBean.getDrawPartType());
                }
            });
        } else {
            // Sets fields on the bean from the old list, which initRewardList replaces right after
            // this method.
            itemBean.setExtraInfo("获得" + itemBean.getDesc());
            itemBean.setScale(1003);
            PrizeDialog prizeDialog = PrizeDialog.create(getContext(), itemBean);
            prizeDialog.setCallback(new PrizeDialog.Callback() {
                @Override
                public void onConfirm() {

                    if (LuckyDrawPrefs.instance.getChanceCount() <= 0) {
                        showRewardAdOrLoad(1,false);
                    } else {
                        startDraw();
                    }
                }
            });

            // The dismiss listener is attached only after show and only when create returned a
            // dialog.
            if (prizeDialog != null) {
                prizeDialog.show("lucky_phone");
                prizeDialog.setOnDismissListener((dialogInterface) -> {
                    //弹窗关闭后通知界面
                    view.onPrizeClosed(drawIndex, itemBean.getDrawPartType());
                });
            }

        }

    }

    public final void showRewardAdOrLoad(int rewardIndex,boolean shouldLoad) {
        // Cached ads are shown at once. Without one, the user-started path loads and shows, and
        // the post-prize path only preloads and reports failure.
        if (!RewardAd.isReady("YOUR_REWARD_AD_ID")) {
            if (shouldLoad) {
                loadAdAndShow(rewardIndex);
            } else {
                loadRewardAd();

                ToastUtil2.show("非常抱歉，加载广告失败了,请稍后再试");
            }
        } else {
            showRewardAd(rewardIndex);
        }
    }

}
