package com.bellalix.template.module.withdraw.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/** Withdraw tiers of the user's level (old list). */
@Keep
public class WithDrawListInfoOld {

    private List<LevelWithdrawConfig> levelWithdrawConfig = new ArrayList<>();

    public List<LevelWithdrawConfig> getLevelWithdrawConfig() {
        return levelWithdrawConfig;
    }

    public void setLevelWithdrawConfig(List<LevelWithdrawConfig> levelWithdrawConfig) {
        this.levelWithdrawConfig = levelWithdrawConfig != null ? levelWithdrawConfig : new ArrayList<>();
    }

    @Keep
    public static class LevelWithdrawConfig {
        private boolean withdrawn;

        public boolean getWithdrawn() {
            return withdrawn;
        }

        public void setWithdrawn(boolean withdrawn) {
            this.withdrawn = withdrawn;
        }
    }
}
