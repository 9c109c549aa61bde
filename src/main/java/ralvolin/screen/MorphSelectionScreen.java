/*
 * Client-side screen that lets the player pick an entity type from a filtered, scrollable list and
 * send the choice to the server as a MorphSelectionPayload. Initialization builds the master list
 * from the entity registry, and a search field narrows it into filteredEntityTypes. Rendering,
 * click handling and scrolling all index that filtered list through the shared scrollOffset. A
 * click on a row stores selectedType and the baby toggle flips babyEnabled; either morph button
 * then sends the selected type's registry id with the baby flag and a boolean that tells the two
 * buttons apart, and closes the screen. Changing the search text resets both the scroll position
 * and the selection.
 */
package ralvolin.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import ralvolin.network.MorphSelectionPayload;

@Environment(EnvType.CLIENT)
public class MorphSelectionScreen extends class_437 {
    /**
     * Number of rows visible at once; with ENTRY_HEIGHT this fixes the list area at 8 × 22 = 176
     * pixels, which rendering, click hit-testing and the scrollbar all assume.
     */
    private static final int ENTRIES_PER_PAGE = 8;
    /**
     * Vertical pitch of one row: each row fills 20 pixels and leaves a 2-pixel gap, with the name
     * drawn 3 pixels and the id 12 pixels below the row top.
     */
    private static final int ENTRY_HEIGHT = 22;
    private static final int LIST_WIDTH = 250;
    
    private class_342 searchField;
    /**
     * Full candidate list built during initialization; filteredEntityTypes is always rebuilt from
     * it and never edited in place.
     */
    private List<class_1299<?>> allEntityTypes;
    private List<class_1299<?>> filteredEntityTypes;
    /**
     * Index in filteredEntityTypes of the first visible row, held between 0 and size − 8 (or 0) by
     * the scroll handler and clamped again on every frame.
     */
    private int scrollOffset = 0;
    /**
     * Null means nothing is selected, in which case both morph buttons do nothing and the screen
     * stays open.
     */
    private class_1299<?> selectedType = null;
    private boolean babyEnabled = false;

    public MorphSelectionScreen() {
        super(class_2561.method_43470("Morph Selection"));
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Empty override so no default background is drawn
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Populate entity types - keep only the listed spawn groups
        allEntityTypes = new ArrayList<>();
        // Walks every registered entity type and keeps those whose spawn group is one of the seven
        // groups compared below, so registry order decides list order.
        for (class_1299<?> type : class_7923.field_41177) {
            class_1311 spawnGroup = type.method_5891();
            if (spawnGroup == class_1311.field_6294 || 
                spawnGroup == class_1311.field_6302 || 
                spawnGroup == class_1311.field_6303 || 
                spawnGroup == class_1311.field_6300 ||
                spawnGroup == class_1311.field_24460 ||
                spawnGroup == class_1311.field_30092 ||
                spawnGroup == class_1311.field_34447) {
                allEntityTypes.add(type);
            }
        }
        // Add player at the beginning
        allEntityTypes.add(0, class_1299.field_6097);
        
        // Leave out the ender dragon and make sure the iron golem and villager are listed
        allEntityTypes.remove(class_1299.field_6116);
        // The contains checks add these two types only when the spawn-group filter left them out,
        // so neither is listed twice.
        if (!allEntityTypes.contains(class_1299.field_6147)) {
            allEntityTypes.add(class_1299.field_6147);
        }
        if (!allEntityTypes.contains(class_1299.field_6077)) {
            allEntityTypes.add(class_1299.field_6077);
        }
        
        // Starts with every entry visible; it is a separate list, so filtering never changes the
        // master list.
        filteredEntityTypes = new ArrayList<>(allEntityTypes);

        // Horizontal centre of the screen, used to centre the 250-pixel search field and list: on
        // a 400-wide screen both start at x = 75.
        int centerX = this.field_22789 / 2;
        int startY = 40;

        // Search field
        this.searchField = new class_342(
                this.field_22793,
                centerX - LIST_WIDTH / 2,
                startY,
                LIST_WIDTH,
                20,
                class_2561.method_43470("Search...")
        );
        this.searchField.method_47404(class_2561.method_43470("Search mobs...").method_27692(class_124.field_1075));
        // Every text change calls onSearchChanged, which rebuilds the filtered list and resets
        // scroll and selection.
        this.searchField.method_1863(this::onSearchChanged);
        this.method_37063(searchField);

        // Baby checkbox/toggle
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("Baby: OFF").method_27692(class_124.field_1080),
                        button -> {
                            // Flips the flag and rebuilds the label with matching text and color,
                            // so the button always shows the value the morph buttons will send.
                            babyEnabled = !babyEnabled;
                            button.method_25355(class_2561.method_43470("Baby: " + (babyEnabled ? "ON" : "OFF"))
                                    .method_27692(babyEnabled ? class_124.field_1076 : class_124.field_1080));
                        }
                )
                .method_46434(centerX - 60, this.field_22790 - 72, 120, 20)
                .method_46431()
        );

        // Morph a mob button
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("Morph a mob").method_27692(class_124.field_1060),
                        button -> {
                            if (selectedType != null) {
                                class_2960 entityId = class_7923.field_41177.method_10221(selectedType);
                                // Sends the selected type's registry id and the baby flag, with
                                // true as the third argument; the other morph button sends false
                                // there. Closing happens only after a send.
                                ClientPlayNetworking.send(new MorphSelectionPayload(entityId.toString(), babyEnabled, true));
                                this.method_25419();
                            }
                        }
                )
                .method_46434(centerX - 120, this.field_22790 - 50, 120, 20)
                .method_46431()
        );

        // Morph myself button
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("Morph myself").method_27692(class_124.field_1065),
                        button -> {
                            if (selectedType != null) {
                                class_2960 entityId = class_7923.field_41177.method_10221(selectedType);
                                ClientPlayNetworking.send(new MorphSelectionPayload(entityId.toString(), babyEnabled, false));
                                this.method_25419();
                            }
                        }
                )
                .method_46434(centerX, this.field_22790 - 50, 120, 20)
                .method_46431()
        );

        // Cancel button
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("Cancel").method_27692(class_124.field_1061),
                        button -> this.method_25419()
                )
                .method_46434(centerX - 60, this.field_22790 - 28, 120, 20)
                .method_46431()
        );
    }

    /**
     * Resets scroll and selection first, so a type hidden by the new filter cannot stay selected
     * and be sent. Matching is case-insensitive and keeps an entry if either its display name or
     * its full id string contains the query, so text found only in the id still keeps the entry.
     */
    private void onSearchChanged(String query) {
        scrollOffset = 0;
        selectedType = null;
        if (query == null || query.isEmpty()) {
            filteredEntityTypes = new ArrayList<>(allEntityTypes);
        } else {
            String lowerQuery = query.toLowerCase();
            filteredEntityTypes = allEntityTypes.stream()
                    .filter(type -> {
                        class_2960 id = class_7923.field_41177.method_10221(type);
                        String name = type.method_5897().getString().toLowerCase();
                        return name.contains(lowerQuery) || id.toString().toLowerCase().contains(lowerQuery);
                    })
                    .collect(Collectors.toList());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw title
        int titleWidth = this.field_22793.method_27525(this.field_22785);
        // Centres the title by subtracting its measured width from the screen width and halving
        // the rest.
        int titleX = (this.field_22789 - titleWidth) / 2;
        context.method_51439(this.field_22793, this.field_22785, titleX, 15, 0xFFFF, false);

        // Draw subtitle
        class_2561 subtitle = class_2561.method_43470("Select a mob to morph into").method_27692(class_124.field_1065);
        int subtitleWidth = this.field_22793.method_27525(subtitle);
        int subtitleX = (this.field_22789 - subtitleWidth) / 2;
        context.method_51439(this.field_22793, subtitle, subtitleX, 27, 0xFFD700, false);

        // Calculate list area
        int centerX = this.field_22789 / 2;
        int listStartY = 70;
        int listX = centerX - LIST_WIDTH / 2;
        
        // Draw list background
        context.method_25294(listX - 5, listStartY - 5, listX + LIST_WIDTH + 5, listStartY + ENTRIES_PER_PAGE * ENTRY_HEIGHT + 5, 0x80000000);

        // Calculate scrolling
        int maxScroll = Math.max(0, filteredEntityTypes.size() - ENTRIES_PER_PAGE);
        // Clamps again in case the list shrank since the last scroll, so the row loop below never
        // starts past the end.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Draw entity entries
        for (int i = 0; i < ENTRIES_PER_PAGE && (i + scrollOffset) < filteredEntityTypes.size(); i++) {
            class_1299<?> type = filteredEntityTypes.get(i + scrollOffset);
            int entryY = listStartY + i * ENTRY_HEIGHT;
            
            boolean isSelected = type == selectedType;
            // Hover covers only the 20 filled pixels of a row, matching the drawn background; when
            // picking the color, selection takes precedence over hover.
            boolean isHovered = mouseX >= listX && mouseX <= listX + LIST_WIDTH && 
                               mouseY >= entryY && mouseY <= entryY + ENTRY_HEIGHT - 2;
            
            // Draw entry background
            int bgColor = isSelected ? 0xFF4488FF : (isHovered ? 0xFF333355 : 0xFF222222);
            context.method_25294(listX, entryY, listX + LIST_WIDTH, entryY + ENTRY_HEIGHT - 2, bgColor);
            
            // Draw entity name
            String displayName = type.method_5897().getString();
            class_2960 id = class_7923.field_41177.method_10221(type);
            
            context.method_51439(
                    this.field_22793,
                    class_2561.method_43470(displayName),
                    listX + 5,
                    entryY + 3,
                    0xFFFFFF,
                    false
            );
            
            // Draw entity ID below the name
            context.method_51439(
                    this.field_22793,
                    class_2561.method_43470(id.toString()).method_27692(class_124.field_1075),
                    listX + 5,
                    entryY + 12,
                    0x66CCFF,
                    false
            );
        }

        // Draw scrollbar if needed
        if (filteredEntityTypes.size() > ENTRIES_PER_PAGE) {
            int scrollbarX = listX + LIST_WIDTH + 2;
            int scrollbarHeight = ENTRIES_PER_PAGE * ENTRY_HEIGHT;
            // Thumb size is proportional to the visible share, with a 20-pixel minimum. With 30
            // entries: 176 × 8 / 30 = 46 and maxScroll is 22, so at scrollOffset 22 the thumb top
            // is 70 + 130 × 22 / 22 = 200 and it ends at the list bottom, 246. maxScroll cannot be
            // zero here because size exceeds 8.
            int thumbHeight = Math.max(20, scrollbarHeight * ENTRIES_PER_PAGE / filteredEntityTypes.size());
            int thumbY = listStartY + (scrollbarHeight - thumbHeight) * scrollOffset / maxScroll;
            
            // Scrollbar background
            context.method_25294(scrollbarX, listStartY, scrollbarX + 4, listStartY + scrollbarHeight, 0xFF444444);
            // Scrollbar thumb
            context.method_25294(scrollbarX, thumbY, scrollbarX + 4, thumbY + thumbHeight, 0xFFAAAAAA);
        }

        // Display selected entity
        if (selectedType != null) {
            // Shown only while something is selected, drawn above the baby toggle and centred by
            // measuring the plain string.
            String selectedText = "Selected: " + selectedType.method_5897().getString() + (babyEnabled ? " (Baby)" : "");
            int selectedTextWidth = this.field_22793.method_1727(selectedText);
            context.method_51439(
                    this.field_22793,
                    class_2561.method_43470(selectedText).method_27692(class_124.field_1054),
                    centerX - selectedTextWidth / 2,
                    this.field_22790 - 95,
                    0xFFFF00,
                    false
            );
        }

        // Parent rendering runs last, so the widgets are drawn after the list.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Handle list entry selection
        int centerX = this.field_22789 / 2;
        int listStartY = 70;
        int listX = centerX - LIST_WIDTH / 2;
        
        // The hit area is the whole 176-pixel list including row gaps, unlike the hover test in
        // rendering.
        if (mouseX >= listX && mouseX <= listX + LIST_WIDTH && 
            mouseY >= listStartY && mouseY < listStartY + ENTRIES_PER_PAGE * ENTRY_HEIGHT) {
            
            // Row is the pixel offset divided by the row pitch, plus scrollOffset: a click 50
            // pixels below the list top gives 50 / 22 → row 2, which selects entry 6 when
            // scrollOffset is 4.
            int clickedIndex = (int) ((mouseY - listStartY) / ENTRY_HEIGHT) + scrollOffset;
            // Clicks on empty rows of a short list fail this check and fall through to the parent
            // handler.
            if (clickedIndex >= 0 && clickedIndex < filteredEntityTypes.size()) {
                selectedType = filteredEntityTypes.get(clickedIndex);
                return true;
            }
        }
        
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int maxScroll = Math.max(0, filteredEntityTypes.size() - ENTRIES_PER_PAGE);
        // Each scroll step moves three rows, and subtracting means a positive amount moves toward
        // the top. The result is clamped to 0..maxScroll and truncated: from offset 5, an amount
        // of 1 gives 2, while from offset 1 it gives 0.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * 3));
        // Reports the scroll as handled even when the list is too short to move.
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
