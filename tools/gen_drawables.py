#!/usr/bin/env python3
"""Writes the placeholder drawables and mipmaps: one flat colour each, in a square, a circle
or a wide bar, so that each role shows as its own colour. Selectors and the layer-list are XML
pointing at shapes of different colours."""
import os
import struct
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
RES = os.path.join(HERE, '..', 'src', 'main', 'res')

GRAY_PH = 0xDDDDDD
RED = 0xE02E24
ORANGE = 0xFF8C1A
GREEN = 0x2EAD5B
BLUE = 0x3C7DE0
DARK = 0x333333
WHITE = 0xFFFFFF
LIGHT = 0xC8C8C8

# name: (colour, shape, width, height); shape is 'rect' or 'circle'
PNGS = {
    # placeholders while images load
    'addimg_1x': (0xB0B0B0, 'rect', 48, 48),
    'audio_placeholder': (0x9E9E9E, 'rect', 48, 48),
    'detail_goods_default': (0xE4E4E4, 'rect', 96, 96),
    'home_banner_default': (0xD6D6D6, 'rect', 96, 48),
    'ic_default': (GRAY_PH, 'rect', 48, 48),
    'ic_default_image': (0xE8E8E8, 'rect', 48, 48),
    'img_1': (0xCFCFCF, 'rect', 96, 96),
    'namei': (0xBDBDBD, 'rect', 96, 96),
    'meishi': (0xF0C27B, 'rect', 48, 48),
    'item1': (0xF6B26B, 'rect', 96, 48),
    'into_shopowner_bg': (0xF6D365, 'rect', 96, 48),
    'share1_bg': (0xFDE2C7, 'rect', 96, 144),
    'zone_bg1': (0xFFE0B2, 'rect', 96, 48),
    'fresh_food_banner': (0x8BC34A, 'rect', 96, 48),
    'snacks_banner': (0xFFB74D, 'rect', 96, 48),
    'icon_home_advertising': (0xFFCC80, 'rect', 96, 48),
    'coupon_item_bg': (0xF44336, 'rect', 96, 48),
    'coupon_item_light_bg': (0xFFCDD2, 'rect', 96, 48),
    # category banners
    'list_banner1': (0xEF9A9A, 'rect', 96, 48),
    'list_banner2': (0xF48FB1, 'rect', 96, 48),
    'list_banner3': (0xCE93D8, 'rect', 96, 48),
    'list_banner4': (0x9FA8DA, 'rect', 96, 48),
    'list_banner5': (0x90CAF9, 'rect', 96, 48),
    'list_banner6': (0x80CBC4, 'rect', 96, 48),
    'list_banner7': (0xA5D6A7, 'rect', 96, 48),
    'list_banner8': (0xFFE082, 'rect', 96, 48),
    # navigation and actions
    'icon_back': (DARK, 'rect', 24, 24),
    'icon_back_write': (WHITE, 'rect', 24, 24),
    'icon_back_circle': (0x555555, 'circle', 32, 32),
    'icon_up': (0x666666, 'rect', 24, 24),
    'icon_down': (0xAAAAAA, 'rect', 24, 24),
    'orange_arrow_up': (ORANGE, 'rect', 24, 24),
    'orange_arrow_down': (0xFFB366, 'rect', 24, 24),
    'icon_home_news': (WHITE, 'rect', 24, 24),
    'icon_home_news_black': (DARK, 'rect', 24, 24),
    'icon_invitation_code': (0xF5F5F5, 'rect', 24, 24),
    'icon_invitation_code_black': (0x222222, 'rect', 24, 24),
    'icon_head': (0x90A4AE, 'circle', 48, 48),
    'icon_head_spot': (0xB0BEC5, 'circle', 48, 48),
    # on / off pairs
    'icon_select': (RED, 'circle', 24, 24),
    'icon_unselect': (LIGHT, 'circle', 24, 24),
    'icon_favorite1': (RED, 'rect', 24, 24),
    'icon_favorite0': (0x9E9E9E, 'rect', 24, 24),
    'page_focuese': (RED, 'circle', 16, 16),
    'page_unfocused': (LIGHT, 'circle', 16, 16),
    'round_check_fill_adddress': (RED, 'circle', 24, 24),
    'round_check_unfill_adddress': (LIGHT, 'circle', 24, 24),
    'shape_logistics_point_bg': (0xBDBDBD, 'circle', 16, 16),
    # order states
    'order_wait_pay': (ORANGE, 'rect', 48, 48),
    'order_wait_deliver': (BLUE, 'rect', 48, 48),
    'order_wait_receive': (0x7E57C2, 'rect', 48, 48),
    'order_complete': (GREEN, 'rect', 48, 48),
    # backgrounds
    'shape_cart_top_bg': (RED, 'rect', 48, 48),
    'shape_green': (GREEN, 'rect', 48, 24),
    'shape_profit_red': (RED, 'rect', 48, 24),
    'shape_search_gray': (0xEEEEEE, 'rect', 96, 32),
    'shape_search_white': (WHITE, 'rect', 96, 32),
    'shape_search_history_bg': (0xF2F2F2, 'rect', 48, 24),
    # category and menu icons
    'ic_tian_mao': (0xD32F2F, 'rect', 48, 48),
    'icon_fruit': (0xFF7043, 'rect', 48, 48),
    'icon_home_foods': (0xFFA726, 'rect', 48, 48),
    'icon_home_snacks': (0xFFCA28, 'rect', 48, 48),
    'icon_home_store': (0x66BB6A, 'rect', 48, 48),
    'icon_apple': (0xE53935, 'circle', 48, 48),
    'icon_friut_orange': (0xFB8C00, 'circle', 48, 48),
    'icon_lemon': (0xFDD835, 'circle', 48, 48),
    'icon_pineapple': (0xC0CA33, 'circle', 48, 48),
    'icon_strawberry': (0xD81B60, 'circle', 48, 48),
    'icon_kiwifruit': (0x7CB342, 'circle', 48, 48),
    'icon_fare_10': (0x5C6BC0, 'rect', 48, 48),
}
for k, c in enumerate([0xEF5350, 0xEC407A, 0xAB47BC, 0x7E57C2, 0x5C6BC0, 0x42A5F5]):
    PNGS['icon_daily_%d' % (k + 1)] = (c, 'rect', 48, 48)
for k, c in enumerate([0xE57373, 0xF06292, 0xBA68C8, 0x9575CD, 0x7986CB, 0x64B5F6, 0x4FC3F7, 0x4DD0E1,
                       0x4DB6AC, 0x81C784]):
    PNGS['icon_fare_well_%d' % (k + 1)] = (c, 'rect', 48, 48)

# the shapes the selectors and the layer-list point at
STATE_PNGS = {
    'dot_selected': (RED, 'circle', 16, 16),
    'dot_normal': (LIGHT, 'circle', 16, 16),
    'login_btn_off': (0xCCCCCC, 'rect', 96, 32),
    'login_btn_off_pressed': (0xB3B3B3, 'rect', 96, 32),
    'login_btn_on': (RED, 'rect', 96, 32),
    'login_btn_on_pressed': (0xB71C1C, 'rect', 96, 32),
    'voucher_bg_off': (0xE0E0E0, 'rect', 96, 48),
    'voucher_bg_off_pressed': (0xBDBDBD, 'rect', 96, 48),
    'voucher_bg_on': (0xFF7043, 'rect', 96, 48),
    'voucher_bg_on_pressed': (0xE64A19, 'rect', 96, 48),
    'logistics_point_red': (RED, 'circle', 16, 16),
}

MIPMAPS = {
    'logo': (RED, 'rect', 48, 48),
    'default_404': (0x78909C, 'rect', 96, 96),
    'bg_state_page_no_data': (0xB0BEC5, 'rect', 96, 96),
    'bg_state_page_no_network': (0x607D8B, 'rect', 96, 96),
}

SELECTORS = {
    'dotselector': [('android:state_selected="true"', 'dot_selected'), ('', 'dot_normal')],
    'selector_login_btn': [('android:state_pressed="true"', 'login_btn_off_pressed'), ('', 'login_btn_off')],
    'selector_login_btn_ok': [('android:state_pressed="true"', 'login_btn_on_pressed'), ('', 'login_btn_on')],
    'selector_my_voucher_bg_false': [('android:state_pressed="true"', 'voucher_bg_off_pressed'),
                                     ('', 'voucher_bg_off')],
    'selector_my_voucher_bg_true': [('android:state_pressed="true"', 'voucher_bg_on_pressed'),
                                    ('', 'voucher_bg_on')],
}


def png(width, height, colour, shape):
    r, g, b = (colour >> 16) & 255, (colour >> 8) & 255, colour & 255
    rows = []
    cx, cy, rad = (width - 1) / 2, (height - 1) / 2, min(width, height) / 2
    for y in range(height):
        row = bytearray([0])
        for x in range(width):
            inside = shape == 'rect' or (x - cx) ** 2 + (y - cy) ** 2 <= rad * rad
            row += bytes([r, g, b, 255 if inside else 0])
        rows.append(bytes(row))
    raw = b''.join(rows)

    def chunk(kind, data):
        c = struct.pack('>I', len(data)) + kind + data
        return c + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def write_png(folder, name, spec):
    colour, shape, w, h = spec
    os.makedirs(os.path.join(RES, folder), exist_ok=True)
    with open(os.path.join(RES, folder, name + '.png'), 'wb') as f:
        f.write(png(w, h, colour, shape))


def main():
    for name, spec in list(PNGS.items()) + list(STATE_PNGS.items()):
        write_png('drawable', name, spec)
    for name, spec in MIPMAPS.items():
        write_png('mipmap', name, spec)
    for name, states in SELECTORS.items():
        items = ''.join('    <item %s android:drawable="@drawable/%s" />\n' % (s, d) if s else
                        '    <item android:drawable="@drawable/%s" />\n' % d for s, d in states)
        with open(os.path.join(RES, 'drawable', name + '.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                    '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n' + items
                    + '</selector>\n')
    with open(os.path.join(RES, 'drawable', 'layer_list_logistics_red_point.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                '<layer-list xmlns:android="http://schemas.android.com/apk/res/android">\n'
                '    <item android:drawable="@drawable/shape_logistics_point_bg" />\n'
                '    <item android:drawable="@drawable/logistics_point_red" android:bottom="3dp"\n'
                '        android:left="3dp" android:right="3dp" android:top="3dp" />\n'
                '</layer-list>\n')


if __name__ == '__main__':
    main()
